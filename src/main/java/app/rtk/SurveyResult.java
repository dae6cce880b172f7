package app.rtk;

import coordinates.Coordinate;
import coordinates.CoordinateCompanion;

/** One position solution of the receiver, filled frame by frame during an epoch. */
public final class SurveyResult implements Cloneable {
    public double latitude;
    public double longitude;
    public double altitude;
    public float hrms;
    public float vrms;
    public float hdop;
    public float vdop;
    public float tdop;
    public byte solutionType;
    public boolean valid;
    public int count;
    public boolean hasPlatformStatus;
    public byte dataA;
    public byte dataB;
    public byte dataC;
    public byte dataD;
    public byte dataE;
    public byte dataF;
    public byte dataG;
    public byte dataH;
    public byte dataI;
    public byte dataJ;
    public byte dataK;
    public byte dataL;
    public byte dataM;
    public byte dataN;

    public SurveyResult() {
    }

    public SurveyResult(boolean valid) {
        this.valid = valid;
    }

    /** The mask marks which of the 27 values take their defaults; all of them are defaulted here. */
    public SurveyResult(int defaultsMask) {
    }

    public SurveyResult copy() {
        try {
            return (SurveyResult) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public Coordinate toCoordinate() {
        return CoordinateCompanion.create(latitude, longitude, altitude);
    }
}
