/*
 * Locates the exit.ini file inside the session's app folder; building the File neither creates nor
 * reads it.
 */
package app.survey.ui;

import app.session.SessionViewModel;

import java.io.File;

public final class ExitConfig extends SessionViewModel {
    public static File getExitFile() {
        return new File(SessionViewModel.getSession().getAppStorageLocation().getAppFolder(), "exit.ini");
    }
}
