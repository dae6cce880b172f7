package app.function;

import kotlin.jvm.functions.Function1;

/** Stand-in: kotlin.jvm.functions.Function1 under an invented name. */
public interface ResultSink extends Function1<Object, Object> {
}
