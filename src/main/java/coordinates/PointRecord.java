package coordinates;

/// <summary>
/// Lightweight holder for a north/east pair with a validity flag.
/// </summary>
public final class PointRecord
{

    /**
     * Defaults to false, so a new record reads as invalid until set.
     */
    public boolean isValid;

    public double north, east;

}
