package app.survey.db;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.model.JobDatabase;

/** The open project and the launchers that pick a file to import points from or export them to. */
public final class ProjectTransfer {
    public final JobDatabase primary;
    public ActivityResultLauncher<Intent> secondary;
    public ActivityResultLauncher<Intent> tertiary;

    public ProjectTransfer(JobDatabase primary) {
        this.primary = primary;
    }
}
