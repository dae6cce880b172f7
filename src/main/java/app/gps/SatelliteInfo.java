/*
 * Holds one satellite as filled by SatelliteListSentence and SatelliteVehicleSentence: a system
 * code, the satellite number, elevation, azimuth, six signal values and a quality value.
 */
package app.gps;

public final class SatelliteInfo implements Cloneable {
    public int number;

    public int elevation;

    public int azimuth;


    /**
     * Defaults to 1, the code both parsers assign when no known system byte or tag matches.
     */
    public int system = 1;


    public int snr1;


    public int snr2;


    public int snr3;

    public int snr4;

    public int snr5;

    public int snr6;

    public int quality;

    @Override
    public final SatelliteInfo clone() {
        SatelliteInfo satelliteInfo = new SatelliteInfo();
        satelliteInfo.system = this.system;
        satelliteInfo.number = this.number;
        satelliteInfo.elevation = this.elevation;
        satelliteInfo.azimuth = this.azimuth;
        satelliteInfo.quality = this.quality;
        satelliteInfo.snr1 = this.snr1;
        satelliteInfo.snr2 = this.snr2;
        satelliteInfo.snr3 = this.snr3;
        satelliteInfo.snr4 = this.snr4;
        satelliteInfo.snr5 = this.snr5;
        satelliteInfo.snr6 = this.snr6;
        return satelliteInfo;
    }
}
