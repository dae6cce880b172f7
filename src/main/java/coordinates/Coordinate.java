package coordinates;

import java.io.Serializable;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * The most generic coordinate class, with a coordinate system identifier and numeric coordinate values
 * (east, north, height and epoch as decimal year).
 */
public final class Coordinate
implements Serializable, Comparable, Cloneable
{
    /**
     * Coordinate system the values are registered in.
     */
    public CsGuid system;

    /**
     * Coordinate values: east, north, height and epoch.
     */
    public final double[] values;

    /**
     * Standard constructor
     *
     * @param system Coordinate system
     * @param e Easting
     * @param n Northing
     * @param h Height or Elevation.
     */
    public Coordinate(final CsGuid system, final double e, final double n, final double h)
    {
        super();
        Intrinsics.checkNotNullParameter(system, "cs");
        (this.values    =   new double[4])[0] = e;
        values[1]       =   n;
        values[2]       =   h;
        // The epoch is the cached decimal year shared by all coordinates, not a fresh timestamp.
        values[3]       =   CoordinateCompanion.getCurrentDecimalYear();
        this.system     =   system;
    }

    public Coordinate()
    {
        // Position values start as NaN so an unset coordinate cannot be mistaken for the origin;
        // the epoch is still filled in.
        values = new double[4];
        values[0] = Double.NaN;
        values[1] = Double.NaN;
        values[2] = Double.NaN;
        values[3] = CoordinateCompanion.getCurrentDecimalYear();

        this.system = new CsGuid("WGS84(ITRF2008)");
    }

    /**
     * Reads index 2, the same value as getHeight.
     */
    public final double getAltitude()
    {
        double[] values    = this.values;
        double v;
        // The length is checked against 3 in every getter, so a null array or fewer than three
        // values gives NaN.
        v = (values != null && values.length >= 3)?
                        values[2]
                    :
                        Double.NaN;
        return v;
    }

    public final double getEast()
    {
        double[] values = this.values;
        double v;
        v = values != null && values.length >= 3?
            values[0]
             :
            Double.NaN;

        return v;
    }

    public final double getNorth()
    {
        double[] values = this.values;
        double v;
        v = values != null && values.length >= 3?
            values[1]
             :
            Double.NaN;

        return v;
    }

    public final double getHeight()
    {
        double[] values = this.values;
        double v;
        v = values != null && values.length >= 3?
            values[2]
             :
            Double.NaN;

        return v;
    }

    /**
     * Latitude, read from index 0: parseCoordinates and the callers of CoordinateCompanion.create
     * (latitude, longitude, height) store it there.
     */
    public final double getLatitude()
    {
        double[] values = this.values;
        return values != null && values.length >= 3 ? values[0] : Double.NaN;
    }

    /**
     * Longitude, read from index 1.
     */
    public final double getLongitude()
    {
        double[] values = this.values;
        return values != null && values.length >= 3 ? values[1] : Double.NaN;
    }

    /**
     * East serves as the primary key and north as the secondary key for compareTo.
     */
    public final double getPrimarySortKey()
    {
        double[] values = this.values;
        double v;
        v = values != null && values.length >= 3?
            values[0]
             :
            Double.NaN;

        return v;
    }

    public final double getSecondarySortKey()
    {
        double[] values = this.values;
        double v;
        v = values != null && values.length >= 3?
            values[1]
             :
            Double.NaN;

        return v;
    }

    // Sorts on the primary axis, and on the secondary axis when the primary values are equal.
    @Override
    public final int compareTo(final Object obj)
    {
        int v;
        Coordinate coordinate = (Coordinate)obj;
        if(coordinate != null)
        {
            double x=   this.getPrimarySortKey();
            Double x2=  coordinate.getPrimarySortKey();

            // Equal east values make the comparison fall back to north. NaN == NaN is false, so
            // two NaN easts never fall back, and Double.compare then returns 0.
            boolean f = (x2 != null && x == x2.doubleValue());

            double a, b;
            a= (!f)?
                this.getPrimarySortKey() : this.getSecondarySortKey();
            b= (!f)?
                coordinate.getPrimarySortKey() : coordinate.getSecondarySortKey();

            v=Double.compare(a, b);
        }else{
            // A null argument gives -1, so this coordinate orders before it.
            v=-1;
        }
        return v;
    }

    @Override
    public final boolean equals(final Object obj)
    {
        boolean v;
        if(this != obj)
        {
            if (obj instanceof Coordinate)
            {
                String guid = null;
                // Equality needs the same guid text and bit-identical east, north and altitude.
                // The epoch is ignored. Comparing bit patterns makes NaN equal NaN but 0.0 differ
                // from -0.0.
                if ((system == null) || !(guid = system.guid).equals(((Coordinate) obj).system.guid) ||
                    (Double.doubleToLongBits(this.getEast()) != Double.doubleToLongBits(((Coordinate) obj).getEast())) ||
                    (Double.doubleToLongBits(this.getNorth()) != Double.doubleToLongBits(((Coordinate) obj).getNorth())) ||
                    (Double.doubleToLongBits(this.getAltitude()) != Double.doubleToLongBits(((Coordinate) obj).getAltitude()))
                )
                    v = false;
                else{
                    v = true;
                }
            }
            else
            {
                v = false;
            }
        }else{
            v=true;
        }
        return v;
    }

    @Override
    public final int hashCode()
    {
        int hash;
        final double[] values   = this.values;
        // Hashes the same three values that equals compares. Boxed Double hashing also separates
        // 0.0 from -0.0, keeping it consistent with equals.
        if(values != null && values.length >= 3)
                hash = Objects.hash(values[0],
                                    values[1],
                                    values[2]);
        else    hash = 0;
        return hash;
    }

    /**
     * Creates a deep copy of this coordinate; missing values are filled with NaN and the current epoch.
     * @return The copy.
     */
    @Override
    public final Coordinate clone()
    {
        // Starts from the default constructor, then overwrites the system and all four values.
        Coordinate clone = new Coordinate();
        CsGuid guid = this.system;
                // A new CsGuid is built from the text, so the copy never shares the system
                // instance with this one.
                guid = guid != null?
                    new CsGuid(guid.guid)
                :
                    new CsGuid("WGS84(ITRF2008)");//default clone CRS

        clone.setSystem(guid);
        double[] values = clone.values;

        Intrinsics.checkNotNull(values);

        // Step through each value, ensure count consistent.
        values[0] = (this.values != null && this.values.length > 0) ? this.values[0] : Double.NaN;
        values[1] = (this.values != null && this.values.length > 1) ? this.values[1] : Double.NaN;
        values[2] = (this.values != null && this.values.length > 2) ? this.values[2] : Double.NaN;
        // A source without an epoch gets the cached current year instead of NaN.
        values[3] = (this.values != null && this.values.length > 3) ?
                                            this.values[3]          :
                                                CoordinateCompanion.getCurrentDecimalYear();
        return clone;
    }

    /**
     * Sets the coordinate system.
     * @param system
     */
    public final void setSystem(final CsGuid system)
    {
        Intrinsics.checkNotNullParameter(system, "<set-?>");
        this.system = system;
    }


    /**
     * Companion shared static singleton object for Coordinates
     */
    public static final CoordinateCompanion Companion = new CoordinateCompanion();

    /**
     * Cached current decimal year.
     */
    public static double decimalYear;



    // Used by the serializer; both fields must be present.
    public Coordinate(final int seen, final CsGuid systemcoordinates, final double[] values)
    {
        // Bits 0 and 1 mark the csid and c fields; both are required. The array is stored as
        // passed, with no copy or length check, which is why the getters test its length.
        if (3 != (seen & 3))
        {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, CoordinateSerializer.descriptor);
            throw null;
        }
        this.system =systemcoordinates;
        this.values = values;
    }



    }
