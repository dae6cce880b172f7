package coordinates;

/**
 * The angular coordinate format to use when displaying the coordinate class.
 */
public enum CoordinateFormat
{
    /**
     * DD MM SS.SSSS format
     */
    DD_MM_SS_SSSS,

    /**
     * DD.DDDDD degrees format
     */
    DD_DDDDD,

    /**
     * DDMM.MMMMMM format
     */
    DDMM_MMMMMM
}
