package coordinates;

/**
 * Generic holder for a single double value.
 */
public final class ValueHolder
{
    /**
     * Starts at 0.0 until assigned, like any double field.
     */
    public double value;

}
