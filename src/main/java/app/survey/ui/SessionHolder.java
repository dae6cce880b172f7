/*
 * Session view model that also carries its own AntennaSettings instance, created fresh with each
 * holder.
 */
package app.survey.ui;

import app.antenna.AntennaSettings;
import app.session.SessionViewModel;

public final class SessionHolder extends SessionViewModel {
    public AntennaSettings antenna = new AntennaSettings();
}
