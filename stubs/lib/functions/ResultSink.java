package functions;

/** Stand-in: kotlin.jvm.functions.Function1 under another invented name; same as i4.ResultSink. */
public interface ResultSink extends i4.ResultSink {
}
