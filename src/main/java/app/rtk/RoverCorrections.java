package app.rtk;

/** Correction format a rover takes in. */
public enum RoverCorrections {
    RTCM3
}
