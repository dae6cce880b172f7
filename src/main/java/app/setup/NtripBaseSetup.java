package app.setup;

/**
 * Base of the events the base setup screens collect from SetupViewModel.events (the name the
 * recovered code gives it; not the profile app.rtk.NtripBaseSetup).
 */
public abstract class NtripBaseSetup {
}
