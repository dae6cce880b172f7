/*
 * Holds one surveyed position in two forms, a latitude, longitude and altitude marked ARP and
 * another set marked APC, together with an antenna identifier, an antenna setup string and ARP and
 * APC antenna heights. It behaves as a value: equals, hashCode and toString cover all ten fields.
 * The no-argument constructor and the deserialization constructor share one set of defaults, zero
 * for every number and fixed strings for the two antenna fields. FixSerializer uses the same
 * defaults to decide which fields to leave out when writing.
 */
package app.rtk;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class Fix extends RoverSetup {
    /**
     * Entry point for serializer lookup; it returns FixSerializer.INSTANCE.
     */
    public static final FixCompanion Companion = new FixCompanion();
    public double latitudeARP;
    public double longitudeARP;
    public double altitudeARP;
    public double latitudeAPC;
    public double longitudeAPC;
    public double altitudeAPC;
    public String antennaID;
    public String antennaSetup;
    public double antennaHeightARP;
    public double antennaHeightAPC;

    public Fix() {
        // These defaults must match the deserialization constructor's and the default comparisons
        // in FixSerializer.serialize; otherwise a fresh Fix would be written out in full or read
        // back with different values.
        this(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "JAVTRIUMPH_3A   NONE", "0", 0.0, 0.0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Fix)) {
            return false;
        }
        Fix other = (Fix) o;
        // Double.compare, not ==, so NaN equals NaN and 0.0 differs from -0.0, the same rules
        // Double.hashCode follows.
        if (Double.compare(latitudeARP, other.latitudeARP) != 0) {
            return false;
        }
        if (Double.compare(longitudeARP, other.longitudeARP) != 0) {
            return false;
        }
        if (Double.compare(altitudeARP, other.altitudeARP) != 0) {
            return false;
        }
        if (Double.compare(latitudeAPC, other.latitudeAPC) != 0) {
            return false;
        }
        if (Double.compare(longitudeAPC, other.longitudeAPC) != 0) {
            return false;
        }
        if (Double.compare(altitudeAPC, other.altitudeAPC) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(antennaID, other.antennaID)) {
            return false;
        }
        if (!Intrinsics.areEqual(antennaSetup, other.antennaSetup)) {
            return false;
        }
        if (Double.compare(antennaHeightARP, other.antennaHeightARP) != 0) {
            return false;
        }
        return Double.compare(antennaHeightAPC, other.antennaHeightAPC) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 after each; the last field is
        // added without a final multiply.
        int result = Double.hashCode(latitudeARP) * 31;
        result = (Double.hashCode(longitudeARP) + result) * 31;
        result = (Double.hashCode(altitudeARP) + result) * 31;
        result = (Double.hashCode(latitudeAPC) + result) * 31;
        result = (Double.hashCode(longitudeAPC) + result) * 31;
        result = (Double.hashCode(altitudeAPC) + result) * 31;
        result = app.io.StringUtils.hashCombine(antennaID, result, 31);
        result = app.io.StringUtils.hashCombine(antennaSetup, result, 31);
        result = (Double.hashCode(antennaHeightARP) + result) * 31;
        return Double.hashCode(antennaHeightAPC) + result;
    }

    @Override
    public final String toString() {
        return "Fix(latitudeARP=" + latitudeARP + ", longitudeARP=" + longitudeARP + ", altitudeARP=" + altitudeARP
                + ", latitudeAPC=" + latitudeAPC + ", longitudeAPC=" + longitudeAPC + ", altitudeAPC=" + altitudeAPC
                + ", antennaID=" + antennaID + ", antennaSetup=" + antennaSetup + ", antennaHeightARP="
                + antennaHeightARP + ", antennaHeightAPC=" + antennaHeightAPC + ")";
    }

    public Fix(double latitudeARP, double longitudeARP, double altitudeARP, double latitudeAPC, double longitudeAPC,
            double altitudeAPC, String antennaID, String antennaSetup, double antennaHeightARP,
            double antennaHeightAPC) {
        super(0);
        // Both strings are rejected when null, so a Fix built here always has non-null antenna
        // fields.
        Intrinsics.checkNotNullParameter(antennaID, "antennaID");
        Intrinsics.checkNotNullParameter(antennaSetup, "antennaSetup");
        this.latitudeARP = latitudeARP;
        this.longitudeARP = longitudeARP;
        this.altitudeARP = altitudeARP;
        this.latitudeAPC = latitudeAPC;
        this.longitudeAPC = longitudeAPC;
        this.altitudeAPC = altitudeAPC;
        this.antennaID = antennaID;
        this.antennaSetup = antennaSetup;
        this.antennaHeightARP = antennaHeightARP;
        this.antennaHeightAPC = antennaHeightAPC;
    }

    /** Deserialization constructor; each bit of {@code seen} marks a field that was present. */
    public Fix(int seen, double latitudeARP, double longitudeARP, double altitudeARP, double latitudeAPC,
            double longitudeAPC, double altitudeAPC, String antennaID, String antennaSetup, double antennaHeightARP,
            double antennaHeightAPC) {
        super();
        // No element is required, so this mask is 0 and the check never throws.
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, FixSerializer.descriptor);
            throw null;
        }
        // A clear bit means the input lacked the field, so the default replaces the value passed
        // in. For seen = 0x41 only latitudeARP and antennaID come from the input; the other eight
        // take defaults.
        if ((seen & 1) == 0) {
            this.latitudeARP = 0.0;
        } else {
            this.latitudeARP = latitudeARP;
        }
        if ((seen & 2) == 0) {
            this.longitudeARP = 0.0;
        } else {
            this.longitudeARP = longitudeARP;
        }
        if ((seen & 4) == 0) {
            this.altitudeARP = 0.0;
        } else {
            this.altitudeARP = altitudeARP;
        }
        if ((seen & 8) == 0) {
            this.latitudeAPC = 0.0;
        } else {
            this.latitudeAPC = latitudeAPC;
        }
        if ((seen & 0x10) == 0) {
            this.longitudeAPC = 0.0;
        } else {
            this.longitudeAPC = longitudeAPC;
        }
        if ((seen & 0x20) == 0) {
            this.altitudeAPC = 0.0;
        } else {
            this.altitudeAPC = altitudeAPC;
        }
        // Same string defaults as the no-argument constructor.
        this.antennaID = (seen & 0x40) == 0 ? "JAVTRIUMPH_3A   NONE" : antennaID;
        this.antennaSetup = (seen & 0x80) == 0 ? "0" : antennaSetup;
        if ((seen & 0x100) == 0) {
            this.antennaHeightARP = 0.0;
        } else {
            this.antennaHeightARP = antennaHeightARP;
        }
        if ((seen & 0x200) == 0) {
            this.antennaHeightAPC = 0.0;
        } else {
            this.antennaHeightAPC = antennaHeightAPC;
        }
    }
}
