/*
 * Navigates away from the survey fragment through its NavHostFragment controller, picking the
 * navigation action by the stored target code, so one listener class is shared across buttons.
 */
package app.survey.ui;

import android.view.View;

import com.drabevik.survey.SurveyFragment;
import com.fenmelin.app.R;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

/** Click listener that opens the antenna screen (0) or the survey settings screen (other values). */
public final class SurveyNavClickListener implements View.OnClickListener {
    public final int target;
    public final SurveyFragment fragment;

    public SurveyNavClickListener(SurveyFragment surveyFragment, int target) {
        this.target = target;
        this.fragment = surveyFragment;

    }

    @Override
    public final void onClick(View view) {
        int target = this.target;
        SurveyFragment fragment = this.fragment;
        switch (target) {
            case 0:
                // Throws before navigating if the captured fragment is null.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null argument passes no bundle to the destination.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_SurveyFragment_to_AntennaFragment, null);
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Any target other than 0 lands here, including negative values.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_SurveyFragment_to_SurveySettingsFragment, null);
                return;
        }
    }
}
