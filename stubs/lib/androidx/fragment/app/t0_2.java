package androidx.fragment.app;

/** Stand-in: androidx FragmentManager's statics under its shrunk name: I is isLoggingEnabled. */
public final class t0_2 {
    private t0_2() {}

    public static boolean I(int level) {
        return FragmentManager.isLoggingEnabled(level);
    }
}
