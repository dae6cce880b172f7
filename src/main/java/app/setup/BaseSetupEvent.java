package app.setup;

/**
 * Base of the events the base setup screens collect from SetupViewModel.events.
 */
public abstract class BaseSetupEvent {
}
