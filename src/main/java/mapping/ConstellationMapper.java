package mapping;

/** Zero-based index (an enum ordinal) of a 1-based mode value. */
public final class ConstellationMapper {
    private ConstellationMapper() {}

    public static int ordinal(int mode) {
        return mode - 1;
    }

    public static int getMode(int mode) {
        return mode - 1;
    }

    public static int toIndex(int mode) {
        return mode - 1;
    }
}
