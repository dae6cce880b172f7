package app.rtk;

/** A setup a rover can use, listed under its profile name. */
public interface ProfileSetup {
    String getProfileName();
}
