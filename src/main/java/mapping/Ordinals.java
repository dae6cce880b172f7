package mapping;

/** Zero-based index (an enum ordinal) of a 1-based mode value. */
public final class Ordinals {
    private Ordinals() {}

    public static int ordinal(int mode) {
        return mode - 1;
    }
}
