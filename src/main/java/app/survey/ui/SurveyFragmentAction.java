/*
 * Callback bound to a SurveyFragment whose mode chooses what invoke does with its argument. Modes
 * 0 and 1 pass a StatusBarData to the fragment's status bar reporter, mode 2 writes a string into
 * the etLongitude field, and mode 3 writes it into etLatitude. Any other mode redraws the fragment
 * on the UI thread.
 */
package app.survey.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.rtk.StatusBarData;
import app.ui.binding.MapScreenBinding;
import com.drabevik.survey.SurveyFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SurveyFragmentAction extends Lambda implements Function1 {

    public final SurveyFragment fragment;
    public final int mode;

    public SurveyFragmentAction(SurveyFragment surveyFragment, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = surveyFragment;
    }

    public final void setFieldText(String text) {
        int mode = this.mode;
        SurveyFragment surveyFragment = this.fragment;
        switch (mode) {
            case 2:
                MapScreenBinding mapScreenBinding = surveyFragment.binding;
                // The binding must exist, so modes 2 and 3 may only be invoked while the
                // fragment's view is alive.
                Intrinsics.checkNotNull(mapScreenBinding);
                mapScreenBinding.etLongitude.setText(text);
                return;
            // Mode 3 lands here as the default branch, so any mode other than 2 that reaches
            // setFieldText writes etLatitude.
            default:
                MapScreenBinding mapScreenBinding2 = surveyFragment.binding;
                Intrinsics.checkNotNull(mapScreenBinding2);
                mapScreenBinding2.etLatitude.setText(text);
                return;
        }
    }

    public final void reportStatus(StatusBarData statusBarData) {
        int mode = this.mode;
        SurveyFragment surveyFragment = this.fragment;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(statusBarData, "it");
                // getActivity returns null when the fragment is detached, and that value is passed
                // on as it is.
                surveyFragment.statusBarReporter.updateStatusBar(surveyFragment.getActivity(), statusBarData);
                return;
            default:
                Intrinsics.checkNotNullParameter(statusBarData, "it");
                surveyFragment.statusBarReporter.updateStatusBar(surveyFragment.getActivity(), statusBarData);
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                reportStatus((StatusBarData) obj);
                return unit;
            case 1:
                reportStatus((StatusBarData) obj);
                return unit;
            case 2:
                setFieldText((String) obj);
                return unit;
            case 3:
                setFieldText((String) obj);
                return unit;
            default:
                // For any mode outside 0 to 3 the argument is ignored. When the fragment has no
                // activity nothing is redrawn; otherwise refreshDisplay is posted to the UI
                // thread, so callers on other threads can trigger it.
                Fragment fragment = this.fragment;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(this.fragment::refreshDisplay);
                    return unit;
                }
                return unit;
        }
    }
}
