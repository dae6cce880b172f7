package app.survey.db;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.model.JobDatabase;

/** The open project and the launchers that pick a file to import points from or export them to. */
public final class ProjectTransfer {
    public final JobDatabase project;
    public ActivityResultLauncher<Intent> importLauncher;
    public ActivityResultLauncher<Intent> exportLauncher;

    public ProjectTransfer(JobDatabase project) {
        this.project = project;
    }
}
