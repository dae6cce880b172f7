package coordinates;

/**
 * Enumeration describing types of coordinate systems.
 */

public enum CoordinateSystemType
{
    /**
     * Reordering these constants changes ordinal() and the order of values().
     */
    ECEF,  // Earth Centred Earth Fixed systems
    GEODETIC,
    GRID,
    LOCAL,
    VERTICAL,
    GROUP
}
