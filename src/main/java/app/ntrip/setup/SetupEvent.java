package app.ntrip.setup;

/** Base of the events the NTRIP rover setup screen collects. */
public abstract class SetupEvent {
}
