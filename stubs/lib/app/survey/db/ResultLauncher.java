package app.survey.db;

import androidx.activity.result.ActivityResultLauncher;

/** Stand-in: androidx ActivityResultLauncher under an invented name. */
public abstract class ResultLauncher<I> extends ActivityResultLauncher<I> {
}
