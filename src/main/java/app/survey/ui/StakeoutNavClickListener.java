/*
 * Click handler for three stakeout-screen buttons that navigates from the stakeout fragment by a
 * fixed navigation action. navTarget 0 opens point selection, 1 the antenna screen, and any other
 * value the survey settings.
 */
package app.survey.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.drabevik.survey.StakeoutFragment;
import com.fenmelin.app.R;

public final class StakeoutNavClickListener implements View.OnClickListener {
    public final int navTarget;
    public final StakeoutFragment fragment;

    /**
     * The int argument becomes navTarget.
     */
    public StakeoutNavClickListener(StakeoutFragment stakeoutFragment, int i) {
        this.navTarget = i;
        this.fragment = stakeoutFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NavController findNavController;
        int navAction;
        StakeoutFragment stakeoutFragment = this.fragment;
        switch (navTarget) {
            case 0: {
                // findNavController throws IllegalStateException if the fragment has no
                // NavController.
                findNavController = FragmentKt.findNavController(stakeoutFragment);
                navAction = R.id.action_StakeoutFragment_to_SelectPointListFragment;
                break;
            }
            case 1: {
                findNavController = FragmentKt.findNavController(stakeoutFragment);
                navAction = R.id.action_StakeoutFragment_to_AntennaFragment;
                break;
            }
            default: {
                findNavController = FragmentKt.findNavController(stakeoutFragment);
                navAction = R.id.action_StakeoutFragment_to_SurveySettingsFragment;
                break;
            }
        }
        // No argument bundle is passed; navigate throws IllegalArgumentException if the action is
        // not reachable from the current destination.
        findNavController.navigate(navAction, null);
    }
}
