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
    public byte availableA;
    public byte availableB;
    public byte availableC;
    public byte availableD;
    public byte availableE;
    public byte availableF;
    public byte availableG;
    public byte usedA;
    public byte usedB;
    public byte usedC;
    public byte usedD;
    public byte usedE;
    public byte usedF;
    public byte usedG;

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
