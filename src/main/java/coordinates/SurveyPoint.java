/*
 * Holds one surveyed point with identifying text fields and numeric position values. Points
 * compare equal by position, datum and scale within fixed tolerances.
 */
package coordinates;

import kotlin.jvm.internal.Intrinsics;

/// <summary>
/// A default class with some basic point definitions.
/// </summary>
public class SurveyPoint
{
    public int index;
    public String name = "";
    public String description = "";
    public String code = "";
    public String datum = "";
    public String units = "";

    public double easting, northing, elevation, scale;
    public int count;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SurveyPoint)) return false;
        SurveyPoint point = (SurveyPoint) o;
        // Easting and northing must agree within 1e-9, while elevation and scale may differ by up
        // to 1e-4, so elevations 10.0 and 10.00005 compare equal. index, name, description, code,
        // units and count are not compared.
        final double deltaxy = 1e-9;
        final double elevationDelta = 1e-4;

        if((Math.abs(easting - point.easting) > deltaxy)
                || (Math.abs(northing - point.northing) > deltaxy )
                || (Math.abs(elevation - point.elevation) > elevationDelta)
                || (!Intrinsics.areEqual(datum, point.datum) )
                || (Math.abs(scale - point.scale) > elevationDelta))
            return false;
        return true;
    }
}
