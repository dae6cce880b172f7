/*
 * Holds the chosen antenna id together with a height, a slant flag and a vertical offset. All of
 * these are public, mutable fields.
 */
package app.antenna;

public final class AntennaSettings {
    public static final AntennaSettingsCompanion Companion = new AntennaSettingsCompanion();
    public String antennaId;

    public boolean isSlant;
    public double height;
    public double verticalOffset;

    public AntennaSettings(String antennaId, double height, boolean isSlant, double verticalOffset) {
        super();
        this.antennaId = antennaId;
        this.height = height;
        this.isSlant = isSlant;
        this.verticalOffset = verticalOffset;
    }

    /**
     * Defaults to the Triumph-3A id with zero height and vertical offset, not slant.
     */
    public AntennaSettings() {
        // The default id is already in the 20-character form, so findById matches it without
        // changing it.
        this("JAVTRIUMPH_3A   NONE", 0.0, false, 0.0);
    }
}
