/*
 * Reacts to connection state changes for a stakeout fragment (fragmentType 0) or a survey fragment
 * (any other value). On CONNECTED it launches a ReceiverStatusCoroutine on the IO dispatcher with
 * a callback bound to the fragment, and keeps that job in the survey model's runningJob. On any
 * other state it sends a null status bar report. The fragment must match fragmentType, or
 * onChanged throws ClassCastException.
 */
package app.survey.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.drabevik.survey.StakeoutFragment;
import com.drabevik.survey.SurveyFragment;

import app.rtk.ConnectionState;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ConnectionStatusObserver implements Observer {
    public final int fragmentType;
    public final Fragment fragment;

    public ConnectionStatusObserver(int fragmentType, Fragment fragment) {
        this.fragmentType = fragmentType;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.fragment;
        switch (fragmentType) {
            case 0: {
                StakeoutFragment stakeoutFragment = (StakeoutFragment) fragment;
                ConnectionState connectionState = (ConnectionState) obj;
                if (connectionState == ConnectionState.CONNECTED) {
                    SurveyViewModel surveyModel = stakeoutFragment.getStakeoutStateProvider().getSurveyModel();
                    // Kind 0 makes the callback report each StatusBarData to the stakeout status
                    // bar.
                    StakeoutCallback callback = new StakeoutCallback(stakeoutFragment, 0);
                    // Each CONNECTED value launches a new job and replaces the reference held in
                    // runningJob.
                    surveyModel.runningJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new ReceiverStatusCoroutine(surveyModel, callback, null));
                } else {
                    // A null report is sent for every state other than CONNECTED, including a null
                    // value.
                    stakeoutFragment.statusBarReporter.report(stakeoutFragment.getActivity(), null);
                }
                return;
            }
            // Every fragmentType other than 0 is treated as a SurveyFragment.
            default: {
                SurveyFragment surveyFragment = (SurveyFragment) fragment;
                ConnectionState connectionState2 = (ConnectionState) obj;
                if (connectionState2 == ConnectionState.CONNECTED) {
                    SurveyViewModel surveyModel = surveyFragment.getSurveyModelHolder().getSurveyModel();
                    // Same flow as the stakeout case, with a SurveyFragmentAction callback of kind
                    // 0.
                    SurveyFragmentAction callback = new SurveyFragmentAction(surveyFragment, 0);
                    surveyModel.runningJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new ReceiverStatusCoroutine(surveyModel, callback, null));
                } else {
                    surveyFragment.statusBarReporter.report(surveyFragment.getActivity(), null);
                }
                return;
            }
        }
    }
}
