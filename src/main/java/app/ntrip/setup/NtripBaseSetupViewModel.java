/*
 * Starts each instance with a fresh NtripBaseSetup named new Ntrip setup, held in a public field
 * that callers may replace.
 */
package app.ntrip.setup;

import app.rtk.NtripBaseSetup;

import app.session.SessionViewModel;

public final class NtripBaseSetupViewModel extends SessionViewModel {
    public NtripBaseSetup state;

    public NtripBaseSetupViewModel() {
        this.state = new NtripBaseSetup("new Ntrip setup", null, null, null, null, null, null, 0, null, 510);
    }
}
