package coordinates;

/**
 * A simple three dimensional point.
 */

public final class Point3D
{
    /**
     * Final fields, so a point never changes after construction and clone can copy the three
     * values directly.
     */
    public final double east, north, height;

    /**
     * Create a new Point3D.
     *
     * @param east Easting coordinate for the three dimensional Point.
     * @param north Northing coordinate for the three dimensional Point.
     * @param height Height or elevation value for the three dimensional Point.
     */
    public Point3D(final double east, final double north, final double height) {
        this.east    = east;
        this.north   = north;
        this.height  = height;
    }

    /**
     * Clones this Point3D instance by creating a new instance and with the Easting, Northing, and Elevation values.
     *
     * @return A clone of this Point3D.
     */
    @Override
    public final Object clone()
    {
        return new Point3D(east,north,height);
    }


    /**
     * Determines whether a Point3D instance is equal to another.
     *
     * @param obj The object to be compared with
     * @return true if the provided object is a point that has approximately the same values, otherwise false.
     */
    @Override
    public final boolean equals(final Object obj)
    {
        if(obj == null)
            return false;
        if(this == obj)
            return true;
        if(obj instanceof Point3D)
        {
            Point3D points = (Point3D)obj;
            // East and north must match within 1e-6 and height within the looser 1e-4, so two
            // points can be equal without identical values.
            return Math.abs(points.east  - this.east)  < 1e-6
                && Math.abs(points.north - this.north) < 1e-6
                && Math.abs(points.height-this.height) < 1e-4;
        }
        return false;
    }

    /**
     * Generates a hash code from the sum of the coordinate values.
     *
     * @return The hash code for this instance
     */
    @Override
    public final int hashCode() {
        // Sums the values and truncates toward zero; for example 1.5 + 2.5 + 0.9 = 4.9 gives 4.
        return (int)( east+north+height);
    }

  }
