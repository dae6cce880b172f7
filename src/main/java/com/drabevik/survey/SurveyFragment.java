/*
 * Builds the survey screen from fragment_survey, wires its three buttons to click listeners and
 * the view model's status and epoch-count data to update actions, and clears survey state off the
 * main thread on each stop. Every lookup reaches the same SurveyViewModel through a holder scoped
 * to this fragment. binding is valid only between onCreateView and onDestroyView.
 */
package com.drabevik.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.fenmelin.app.R;

import app.survey.ui.ActionClickListener;
import app.survey.ui.ClearStateCoroutine;
import app.survey.ui.ConnectionStatusObserver;
import app.survey.ui.StatusBarReporter;
import app.survey.ui.SurveyModelHolder;
import app.survey.ui.SurveyNavClickListener;
import app.survey.ui.SurveyUpdateAction;
import app.survey.ui.SurveyViewModel;
import app.survey.ui.ToggleState;
import app.ui.binding.MapScreenBinding;
import base.BaseFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Survey screen: the name and code of the next point, the start/stop button, the epoch counts and
 * the surveyed position, and buttons to the antenna and survey settings screens.
 */
public final class SurveyFragment extends BaseFragment {
    /** Point name in etLongitude, code in etLatitude, epoch counts in txtTitle, position in txtStatus. */
    public MapScreenBinding binding;
    /**
     * Created once per fragment instance; onStop passes it the activity and null on every stop.
     */
    public final StatusBarReporter statusBarReporter = new StatusBarReporter();

    /**
     * A ViewModelProvider keyed on this fragment returns the same holder on every call until the
     * fragment is destroyed, so repeated calls share one state.
     */
    public final SurveyModelHolder getSurveyModelHolder() {
        return new ViewModelProvider(this).get(SurveyModelHolder.class);
    }

    public final SurveyModelHolder getViewModel() {
        return getSurveyModelHolder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.fragment_survey, container, false);
        // The layout's root must be a FrameLayout or this cast throws ClassCastException; the
        // nulls fill binding slots that have no view in this layout.
        binding = new MapScreenBinding((FrameLayout) root, null, null, null, root.findViewById(R.id.editPointCode),
                root.findViewById(R.id.editPointName), null, root.findViewById(R.id.textPosition), root.findViewById(R.id.textEpochs));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SurveyViewModel model = getSurveyModelHolder().getSurveyModel();
        view.findViewById(R.id.buttonStartStop).setOnClickListener(new ActionClickListener(model, 1, this));
        view.findViewById(R.id.buttonAntenna).setOnClickListener(new SurveyNavClickListener(this, 0));
        view.findViewById(R.id.buttonSettings).setOnClickListener(new SurveyNavClickListener(this, 1));
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so a recreated view registers fresh ones without doubling updates.
        model.statusData.observe(getViewLifecycleOwner(), new SurveyUpdateAction(this, model)::invoke);
        model.epochCountsData.observe(getViewLifecycleOwner(), new SurveyUpdateAction(model, this)::invoke);
        model.startObserving(getViewLifecycleOwner(), new ConnectionStatusObserver(1, this));
    }

    /** Stops the receiver status job (it restarts with the connection watch on the next start). */
    @Override
    public void onStop() {
        super.onStop();
        statusBarReporter.report(getActivity(), null);
        // The job runs on the IO dispatcher in a new scope that no lifecycle cancels, so it keeps
        // running after the fragment has stopped.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ClearStateCoroutine(getSurveyModelHolder().getSurveyModel(), null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed view can be collected; binding stays null
        // until the next onCreateView.
        binding = null;
    }

    /** The start/stop title and the antenna and survey settings texts. */
    public final void refreshDisplay() {
        // Only STOPPED shows the start title; any other status, including null before the first
        // value arrives, shows the stop title.
        SurveyViewModel model = getSurveyModelHolder().getSurveyModel();
        // requireView throws IllegalStateException outside the view's lifetime, so this must only
        // run while the view exists.
        View view = requireView();
        ((Button) view.findViewById(R.id.buttonStartStop)).setText(model.statusData.getValue() == ToggleState.STOPPED ? R.string.start_button_title : R.string.stop_button_title);
        ((Button) view.findViewById(R.id.buttonAntenna)).setText(model.describeAntenna());
        ((Button) view.findViewById(R.id.buttonSettings)).setText(model.describeOccupation(requireContext()));
    }
}
