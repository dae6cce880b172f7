package app.gps;

public final class SatelliteInfo implements Cloneable {
    public int elevation;

    public int azimuth;

    public int snr;


    public int prn = 1;


    public int statusA;


    public int statusB;


    public int statusC;

    public int statusD;

    public int statusE;

    public int statusF;

    public int quality;

    @Override
    public final SatelliteInfo clone() {
        SatelliteInfo satelliteInfo = new SatelliteInfo();
        satelliteInfo.prn = this.prn;
        satelliteInfo.elevation = this.elevation;
        satelliteInfo.azimuth = this.azimuth;
        satelliteInfo.snr = this.snr;
        satelliteInfo.quality = this.quality;
        satelliteInfo.statusA = this.statusA;
        satelliteInfo.statusB = this.statusB;
        satelliteInfo.statusC = this.statusC;
        satelliteInfo.statusD = this.statusD;
        satelliteInfo.statusE = this.statusE;
        satelliteInfo.statusF = this.statusF;
        return satelliteInfo;
    }
}
