package formatting;

import coordinates.CoordinateFormat;

/**
 * Latitude/longitude text options of the coordinate formatter SessionManager(6): the angle format
 * (null means DD_MM_SS_SSSS) and the decimals of its last field (4, as DD_MM_SS_SSSS names).
 */
public final class FormatOptions {
    public CoordinateFormat format;
    public int precision = 4;

    /** The argument selects nothing. */
    public FormatOptions(final int kind) {
    }
}
