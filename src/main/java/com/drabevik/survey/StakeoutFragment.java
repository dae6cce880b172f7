/*
 * Builds the stakeout screen from its layout, wrapping five of its views in a StakeoutBinding.
 * onViewCreated then wires the view model: it applies the shared point selection, resolves the
 * position, attaches click listeners and observes status and epoch counts for the lifetime of the
 * view. On stop, the toolbar subtitle is cleared and a clearing coroutine runs on the IO
 * dispatcher. onDestroyView drops the binding.
 */
package com.drabevik.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fenmelin.app.R;

import app.survey.ui.ActionClickListener;
import app.survey.ui.ClearStateCoroutine;
import app.survey.ui.ConnectionStatusObserver;
import app.survey.ui.StakeoutNavClickListener;
import app.survey.ui.StakeoutStateProvider;
import app.survey.ui.StakeoutUpdateLambda;
import app.survey.ui.StakeoutViewModel;
import app.survey.ui.StatusBarReporter;
import app.ui.SelectPointViewModel;
import databinding.StakeoutBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Stakeout screen: the stakeout point (picked in the point list), the survey of a point as on the
 * survey screen, and buttons to the antenna and survey settings screens.
 */
public final class StakeoutFragment extends Fragment {
    public StakeoutBinding binding;
    public final StatusBarReporter statusBarReporter = new StatusBarReporter();

    /**
     * The provider uses this fragment's ViewModelStore, so repeated calls return the same instance
     * while the fragment lives.
     */
    public final StakeoutStateProvider getStakeoutStateProvider() {
        return new ViewModelProvider(this).get(StakeoutStateProvider.class);
    }

    public final StakeoutStateProvider getViewModel() {
        return getStakeoutStateProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_stakeout, container, false);
        // The inflated root must be a LinearLayout, or this cast throws. The views are passed in
        // the order StakeoutBinding's constructor takes them.
        binding = new StakeoutBinding((LinearLayout) root, root.findViewById(R.id.editPointName), root.findViewById(R.id.editPointCode),
                root.findViewById(R.id.buttonStartStop), root.findViewById(R.id.textEpochs), root.findViewById(R.id.textPosition));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        StakeoutViewModel model = getStakeoutStateProvider().stakeoutState;
        // A point picked in the point list becomes the stakeout point.
        model.applySelectedPoint(new ViewModelProvider(requireActivity()).get(SelectPointViewModel.class));
        model.resolvePosition();
        binding.actionButton.setOnClickListener(new ActionClickListener(model, 0, this));
        // The second argument picks the destination, one value per button.
        view.findViewById(R.id.buttonSelectPoint).setOnClickListener(new StakeoutNavClickListener(this, 0));
        view.findViewById(R.id.buttonAntenna).setOnClickListener(new StakeoutNavClickListener(this, 1));
        view.findViewById(R.id.buttonSettings).setOnClickListener(new StakeoutNavClickListener(this, 2));
        // Observing with the view lifecycle owner stops updates once the view is destroyed. The
        // two StakeoutUpdateLambda constructors differ only in argument order.
        model.statusData.observe(getViewLifecycleOwner(), new StakeoutUpdateLambda(this, model)::invoke);
        model.epochCountsData.observe(getViewLifecycleOwner(), new StakeoutUpdateLambda(model, this)::invoke);
        model.startObserving(getViewLifecycleOwner(), new ConnectionStatusObserver(0, this));
    }

    /** Stops the receiver status job (it restarts with the connection watch on the next start). */
    @Override
    public void onStop() {
        super.onStop();
        // Passing null clears the subtitle this screen set.
        statusBarReporter.report(getActivity(), null);
        // The launch uses a new IO scope, so onStop returns without waiting for the state to
        // clear.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ClearStateCoroutine(getStakeoutStateProvider().stakeoutState, null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding means the fragment no longer holds the old views. Any code that
        // reads binding after this sees null.
        binding = null;
    }
}
