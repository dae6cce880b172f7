package app.project;

import app.session.SessionViewModel;

public final class ProjectInfo extends SessionViewModel {
    public int version = 2;
    /**
     * Used as the project folder's name in DeleteProjectCoroutine and shown in the delete
     * confirmation.
     */
    public String originalName = "";
    public String projectName = "";
    public String projectComment = "";
}
