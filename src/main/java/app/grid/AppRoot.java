/*
 * Declares a final application-level subclass of SessionViewModel that adds no members.
 */
package app.grid;

import app.session.SessionViewModel;

public final class AppRoot extends SessionViewModel {}
