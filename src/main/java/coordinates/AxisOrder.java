package coordinates;

/**
 * Enum definition for choosing the axis order for the Coordinate class.
 */
public enum AxisOrder
{
    /**
     * North, east, and then the height axis order.
     */
    NEH,

    /**
     * East, north, then the height axis order.
     */
    ENH
}
