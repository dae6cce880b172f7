package app.antenna;

/** The companion of AntennaSettings (the shrunk code kept it under this name); nothing reads members of it. */
public final class BaseCorrections {
}
