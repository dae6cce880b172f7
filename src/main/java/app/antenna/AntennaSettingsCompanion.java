package app.antenna;

/** The companion of AntennaSettings; nothing reads members of it. */
public final class AntennaSettingsCompanion {
}
