package app.rtk;

/**
 * Setup that can be shown as a profile.
 */
public interface ProfiledSetup {
    /**
     * Display string.
     */
    String describe();

    /**
     * Name of the profile.
     */
    String getProfileName();
}
