package app.functions;

/** Stand-in: kotlin.jvm.functions.Function1 under another invented name (the same as app.function.ResultSink). */
public interface ResultSink extends app.function.ResultSink {
}
