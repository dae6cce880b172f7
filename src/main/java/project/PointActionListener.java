/*
 * One click listener class serves two buttons of the point form, the branch chosen by the variant
 * given at construction.
 */
package project;

import android.view.View;

import app.model.JobDatabase;
import app.project.PointFormViewModel;
import app.session.SessionViewModel;

import com.drabevik.storagegui.PointFragment;

import androidx.navigation.fragment.NavHostFragment;

/** Buttons of the point form: variant 0 saves the point; variant 1 deletes it from the open project and its file. */
public final class PointActionListener implements View.OnClickListener {
    public final PointFragment fragment;
    public final int variant;

    public PointActionListener(PointFragment fragment, int variant) {
        this.fragment = fragment;
        this.variant = variant;
    }

    @Override
    public void onClick(View view) {
        // Any variant other than 0 takes the delete branch, not only 1.
        if (variant == 0) {
            fragment.savePoint();
        } else {
            PointFormViewModel state = fragment.getViewModel();
            JobDatabase project = SessionViewModel.getSession().getProject();
            // pointKind 1 looks the name up as a survey, any other kind as a feature.
            project.deletePoint(state.pointKind == 1 ? project.findSurvey(state.name) : project.findFeature(state.name));
            // After the delete the form no longer has a point, so it returns to the previous
            // screen.
            NavHostFragment.findNavController(fragment).navigateUp();
        }
    }
}
