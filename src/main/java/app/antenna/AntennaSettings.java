package app.antenna;

public final class AntennaSettings {
    public static final BaseCorrections Companion = new BaseCorrections();
    public String antennaId;

    public boolean isSupported;
    public double offsetNorth;
    public double offsetEast;

    public AntennaSettings(String antennaId, double offsetNorth, boolean isSupported, double offsetEast) {
        super();
        this.antennaId = antennaId;
        this.offsetNorth = offsetNorth;
        this.isSupported = isSupported;
        this.offsetEast = offsetEast;
    }

    /**
     * Defaults to the Triumph-3A id with zero north and east offsets and isSupported false.
     */
    public AntennaSettings() {
        this("JAVTRIUMPH_3A   NONE", 0.0, false, 0.0);
    }
}
