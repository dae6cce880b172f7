package i4;

import kotlin.jvm.functions.Function1;

/** Stand-in: kotlin.jvm.functions.Function1 (raw) under an invented name. */
public interface ResultSink extends Function1 {
}
