package runtime;

/** Kind of run the activity set up; 1 once MainActivity has started. */
public final class RuntimeConfig {
    public static int kind;
}
