package app.ntrip.setup;

import app.rtk.PowerLevel;
import app.rtk.RadioSetup;
import app.session.SessionViewModel;

/** The radio setup being edited; a new one until the form loads one from the store. */
public final class RadioSetupViewModel extends SessionViewModel {
    public RadioSetup state = new RadioSetup("new Radio setup", 0.0, PowerLevel.Normal, null, 8);
}
