/*
 * Holds nineteen status values in one object: a solution type, two RMS figures, satellite counts,
 * two base-link flags with a count field, correction source details and power readings, with
 * boolean flags beside several groups. It behaves as a value type: equals and hashCode cover every
 * field and copy builds a new instance from the current values, so a caller can keep a snapshot
 * while the original's mutable fields keep changing. The no-argument constructor gives all false
 * and zero values with an empty correction source.
 */
package app.rtk;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarData {
    public boolean hasSolutionType;
    /**
     * A byte, so codes range from -128 to 127.
     */
    public byte solutionType;
    public boolean hasRMS;
    public float hrms;
    public float vrms;
    public boolean hasSatellites;
    public int satellitesAvailable;
    public int satellitesUsed;
    public boolean isRTKBaseUHF;
    public boolean isRTKBaseNTRIP;
    public int uhfCurrentBytes;
    public boolean hasCorrectionSource;
    /**
     * One of two final fields, with voltage; all others are public and reassignable, so copy() is
     * how to keep a fixed snapshot.
     */
    public final String correctionSource;
    public double correctionLinkQuality;
    public int correctionAge;
    public boolean hasBatteryInfo;
    public float externalPower;
    public float batteryPercentage;
    public final float voltage;

    public StatusBarData() {
        // Every value false or zero and an empty correction source; two default instances are
        // equal.
        this(false, (byte) 0, false, 0.0F, 0.0F, false, 0, 0, false, false, 0, false, "", 0.0, 0, false, 0.0F, 0.0F,
                0.0F);
    }

    /**
     * Delegates to the static copy so both forms share one field list.
     */
    public final StatusBarData copy() {
        return copy(this);
    }

    /**
     * Reads every field of source and passes them to the full constructor; the String is shared
     * rather than duplicated, since Strings cannot change. A null source throws when its first
     * field is read.
     */
    public static StatusBarData copy(StatusBarData source) {
        boolean hasSolutionType = source.hasSolutionType;
        byte solutionType = source.solutionType;
        boolean hasRMS = source.hasRMS;
        float hrms = source.hrms;
        float vrms = source.vrms;
        boolean hasSatellites = source.hasSatellites;
        int satellitesAvailable = source.satellitesAvailable;
        int satellitesUsed = source.satellitesUsed;
        boolean isRTKBaseUHF = source.isRTKBaseUHF;
        boolean isRTKBaseNTRIP = source.isRTKBaseNTRIP;
        int uhfCurrentBytes = source.uhfCurrentBytes;
        boolean hasCorrectionSource = source.hasCorrectionSource;
        String correctionSource = source.correctionSource;
        double correctionLinkQuality = source.correctionLinkQuality;
        int correctionAge = source.correctionAge;
        boolean hasBatteryInfo = source.hasBatteryInfo;
        float externalPower = source.externalPower;
        float batteryPercentage = source.batteryPercentage;
        float voltage = source.voltage;
        Intrinsics.checkNotNullParameter(correctionSource, "correctionSource");
        // A new object on each call, so later changes to the copy do not touch source.
        return new StatusBarData(hasSolutionType, solutionType, hasRMS, hrms, vrms, hasSatellites,
                satellitesAvailable, satellitesUsed, isRTKBaseUHF, isRTKBaseNTRIP, uhfCurrentBytes,
                hasCorrectionSource, correctionSource, correctionLinkQuality, correctionAge, hasBatteryInfo,
                externalPower, batteryPercentage, voltage);
    }

    @Override
    public final boolean equals(Object o) {
        // The same reference is equal at once; a null or non-StatusBarData argument fails the
        // instanceof test and gives false.
        if (this == o) {
            return true;
        }
        if (!(o instanceof StatusBarData)) {
            return false;
        }
        StatusBarData other = (StatusBarData) o;
        if (hasSolutionType != other.hasSolutionType) {
            return false;
        }
        // Fields are checked in declaration order and the first difference returns false.
        if (solutionType != other.solutionType) {
            return false;
        }
        if (hasRMS != other.hasRMS) {
            return false;
        }
        // Float.compare, so NaN equals NaN and 0.0 differs from -0.0, matching Float.hashCode.
        if (Float.compare(hrms, other.hrms) != 0) {
            return false;
        }
        if (Float.compare(vrms, other.vrms) != 0) {
            return false;
        }
        if (hasSatellites != other.hasSatellites) {
            return false;
        }
        if (satellitesAvailable != other.satellitesAvailable) {
            return false;
        }
        if (satellitesUsed != other.satellitesUsed) {
            return false;
        }
        if (isRTKBaseUHF != other.isRTKBaseUHF) {
            return false;
        }
        if (isRTKBaseNTRIP != other.isRTKBaseNTRIP) {
            return false;
        }
        if (uhfCurrentBytes != other.uhfCurrentBytes) {
            return false;
        }
        if (hasCorrectionSource != other.hasCorrectionSource) {
            return false;
        }
        if (!Intrinsics.areEqual(correctionSource, other.correctionSource)) {
            return false;
        }
        // Double.compare, for the same reason as the float fields.
        if (Double.compare(correctionLinkQuality, other.correctionLinkQuality) != 0) {
            return false;
        }
        if (correctionAge != other.correctionAge) {
            return false;
        }
        if (hasBatteryInfo != other.hasBatteryInfo) {
            return false;
        }
        if (Float.compare(externalPower, other.externalPower) != 0) {
            return false;
        }
        if (Float.compare(batteryPercentage, other.batteryPercentage) != 0) {
            return false;
        }
        return Float.compare(voltage, other.voltage) == 0;
    }

    @Override
    public final int hashCode() {
        // Booleans contribute 1 or 0, and each step multiplies by 31 with int wrap-around. With
        // hasSolutionType true and solutionType 2 the first two steps give 31, then (2 + 31) * 31
        // = 1023.
        int result = (hasSolutionType ? 1 : 0) * 31;
        result = (Byte.hashCode(solutionType) + result) * 31;
        result = (result + (hasRMS ? 1 : 0)) * 31;
        result = (Float.hashCode(hrms) + result) * 31;
        result = (Float.hashCode(vrms) + result) * 31;
        result = (result + (hasSatellites ? 1 : 0)) * 31;
        result = (Integer.hashCode(satellitesAvailable) + result) * 31;
        result = (Integer.hashCode(satellitesUsed) + result) * 31;
        result = (result + (isRTKBaseUHF ? 1 : 0)) * 31;
        result = (result + (isRTKBaseNTRIP ? 1 : 0)) * 31;
        result = (Integer.hashCode(uhfCurrentBytes) + result) * 31;
        result = (result + (hasCorrectionSource ? 1 : 0)) * 31;
        result = app.io.StringUtils.hashCombine(correctionSource, result, 31);
        result = (Double.hashCode(correctionLinkQuality) + result) * 31;
        result = (Integer.hashCode(correctionAge) + result) * 31;
        result = (result + (hasBatteryInfo ? 1 : 0)) * 31;
        result = (Float.hashCode(externalPower) + result) * 31;
        result = (Float.hashCode(batteryPercentage) + result) * 31;
        // voltage is added last with no multiply after it.
        return Float.hashCode(voltage) + result;
    }

    @Override
    public final String toString() {
        return "StatusBarData(hasSolutionType=" + hasSolutionType + ", solutionType=" + (int) solutionType
                + ", hasRMS=" + hasRMS + ", hrms=" + hrms + ", vrms=" + vrms + ", hasSatellites=" + hasSatellites
                + ", satellitesAvailabe=" + satellitesAvailable + ", satellitesUsed=" + satellitesUsed
                + ", isRTKBaseUHF=" + isRTKBaseUHF + ", isRTKBaseNTRIP=" + isRTKBaseNTRIP + ", uhfCurrentBytes="
                + uhfCurrentBytes + ", hasCorrectionSource=" + hasCorrectionSource + ", correctionSource="
                + correctionSource + ", correctionLinkQuality=" + correctionLinkQuality + ", correctionAge="
                + correctionAge + ", hasBatteryInfo=" + hasBatteryInfo + ", externalPower=" + externalPower
                + ", batterPercentage=" + batteryPercentage + ", voltage=" + voltage + ")";
    }

    /**
     * Parameters follow field order, the same order copy passes them in.
     */
    public StatusBarData(boolean hasSolutionType, byte solutionType, boolean hasRMS, float hrms, float vrms,
            boolean hasSatellites, int satellitesAvailable, int satellitesUsed, boolean isRTKBaseUHF,
            boolean isRTKBaseNTRIP, int uhfCurrentBytes, boolean hasCorrectionSource, String correctionSource,
            double correctionLinkQuality, int correctionAge, boolean hasBatteryInfo, float externalPower,
            float batteryPercentage, float voltage) {
        super();
        // Only correctionSource is checked; every other parameter is a primitive and cannot be
        // null.
        Intrinsics.checkNotNullParameter(correctionSource, "correctionSource");
        this.hasSolutionType = hasSolutionType;
        this.solutionType = solutionType;
        this.hasRMS = hasRMS;
        this.hrms = hrms;
        this.vrms = vrms;
        this.hasSatellites = hasSatellites;
        this.satellitesAvailable = satellitesAvailable;
        this.satellitesUsed = satellitesUsed;
        this.isRTKBaseUHF = isRTKBaseUHF;
        this.isRTKBaseNTRIP = isRTKBaseNTRIP;
        this.uhfCurrentBytes = uhfCurrentBytes;
        this.hasCorrectionSource = hasCorrectionSource;
        this.correctionSource = correctionSource;
        this.correctionLinkQuality = correctionLinkQuality;
        this.correctionAge = correctionAge;
        this.hasBatteryInfo = hasBatteryInfo;
        this.externalPower = externalPower;
        this.batteryPercentage = batteryPercentage;
        this.voltage = voltage;
    }
}
