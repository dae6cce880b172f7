/*
 * Presents the open project's surveys and features as one list indexed from zero. The project is
 * looked up again on every call, so the count and the rows follow the current project. The
 * selected point is kept here for the screens that share this view model.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

import app.model.JobDatabase;
import app.session.SessionViewModel;
import storage.PointListItem;

/** The point picked from the open project's points (surveys first, then design points). */
public final class SelectPointViewModel extends ViewModel {
    public PointListItem selectedPoint;
    public boolean closeRequested;
    public boolean pending;

    public int pointCount() {
        JobDatabase project = SessionViewModel.getSession().getProject();
        return project.surveys.size() + project.features.size();
    }

    public PointListItem point(int position) {
        JobDatabase project = SessionViewModel.getSession().getProject();
        if (position < project.surveys.size()) {
            return (PointListItem) project.surveys.get(position);
        }
        // Positions past the surveys move into features, for example 3 surveys and position 5 give
        // feature 2.
        return (PointListItem) project.features.get(position - project.surveys.size());
    }
}
