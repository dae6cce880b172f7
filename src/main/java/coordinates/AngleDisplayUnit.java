package coordinates;

/**
 * Angle units for displaying coordinates.
 */
public enum AngleDisplayUnit
{

    /**
     * Degree, Minute, and Second format
     */
    DMS,

    /**
     * Decimal without alteration of any kind.
     */
    DecimalDegrees,

    /**
     * Grads angular measurement format.
     */
    Grads,

    /**
     * Mils angular measurement format.
     */
    Mils
}
