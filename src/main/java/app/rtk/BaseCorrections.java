package app.rtk;

/** Correction messages a base sends: the RTCM3 MSM set, CMR, or RTCM 2. */
public enum BaseCorrections {
    RTCM3_MSM3,
    CMR,
    RTCM
}
