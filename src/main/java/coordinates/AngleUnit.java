package coordinates;

/**
 * Enum for defining angle units on Coordinate objects.
 */
public enum AngleUnit {

    // Degree, Minute, and Second format
    DMS,

    // Decimal without alteration of any kind.
    DecimalDegrees,

    // Grads angular measurement format.
    Grads,

    // Mils angular measurement format.
    Mils

}
