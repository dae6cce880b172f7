package app.project;

import app.session.SessionViewModel;

/** The project form's values: mode 1 edits a project and 2 creates one. */
public final class ProjectFormViewModel extends SessionViewModel {
    public int mode = 2;
    /**
     * Used as the project folder's name in DeleteProjectCoroutine and shown in the delete
     * confirmation.
     */
    public String originalName = "";
    public String projectName = "";
    public String projectComment = "";
}
