/*
 * Drives the base setup screen: antenna, correction-source and position fields plus start and stop
 * buttons, all backed by the activity-scoped SetupViewModel. onCreateView binds the views and
 * launches antenna and position collectors whose jobs are stored on the view model. It also starts
 * ReadBaseInfoCoroutine on the IO dispatcher at most once per visit, and launches a
 * lifecycle-scoped SetupFragmentCollector, cancelling an earlier one. The three fields get their
 * hints and click listeners in onCreateView, while most of their texts come from update(), which
 * onResume calls each time the fragment resumes. handleEvent maps events to a toast or to showing
 * and hiding the progress dialog, and onDestroy cancels the jobs and clears the request flag.
 */
package com.drabevik.survey.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.ui.binding.FormBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import app.survey.ui.ItemAdapter;

import base.BaseFragment;

import com.fenmelin.app.R;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.ui.binding.MountListBinding;

import app.rtk.ProfiledSetup;

import app.setup.ActivityStoreProvider;
import app.setup.BindingStatusUpdater;
import app.setup.AntennaStateCollector;
import app.setup.SetupClickListener;
import app.setup.SetupFragmentCollector;
import app.setup.ReadBaseInfoCoroutine;
import app.setup.SetupNavigationAction;
import app.setup.SetupViewModel;
import app.setup.CloseEvent;
import app.setup.ShowProgressEvent;
import app.setup.ShowToastEvent;


public final class BaseSetupFragment extends BaseFragment {
    public static final int defaultIndex = 0;
    /**
     * Set in onCreateView. Slots c, d and e are the antenna, correction-source and position
     * fields, as their hints below show, and f and g hold the two buttons.
     */
    public FormBinding binding;
    /**
     * Collector launched in the lifecycle scope. It is replaced on each view creation and
     * cancelled in onDestroy.
     */
    public Job collectJob;
    public final ItemAdapter adapter = new ItemAdapter();
    public final SetupNavigationAction openPosition = new SetupNavigationAction(this, 2);
    public final SetupNavigationAction openAntenna = new SetupNavigationAction(this, 0);
    public final SetupNavigationAction openCorrectionSource = new SetupNavigationAction(this, 1);
    /**
     * The store and factory come from ActivityStoreProvider instances and the extras from the
     * activity. The Lazy creates the view model on first use.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SetupViewModel.class), new ActivityStoreProvider(2, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ActivityStoreProvider(3, this));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_base_setup, viewGroup, false);
        // missingId tracks the lookup in progress so the exception below names the first absent
        // view.
        int missingId = R.id.antennaField;
        View antennaView = ViewBindings.findChildViewById(view, R.id.antennaField);
        if (antennaView != null) {
            // All three fields use the same MountListBinding layout. They differ only in the
            // hints, listeners and texts set below.
            MountListBinding antennaField = MountListBinding.bindFromRoot(antennaView);
            missingId = R.id.corrSourceField;
            View corrSourceView = ViewBindings.findChildViewById(view, R.id.corrSourceField);
            if (corrSourceView != null) {
                MountListBinding corrSourceField = MountListBinding.bindFromRoot(corrSourceView);
                missingId = R.id.positionField;
                View positionView = ViewBindings.findChildViewById(view, R.id.positionField);
                if (positionView != null) {
                    MountListBinding positionField = MountListBinding.bindFromRoot(positionView);
                    missingId = R.id.startBaseButton;
                    Button startBaseButton = (Button) ViewBindings.findChildViewById(view, R.id.startBaseButton);
                    if (startBaseButton != null) {
                        missingId = R.id.stopBaseButton;
                        Button stopBaseButton = (Button) ViewBindings.findChildViewById(view, R.id.stopBaseButton);
                        if (stopBaseButton != null) {
                            this.binding = new FormBinding((FrameLayout) view, antennaField, corrSourceField, positionField, startBaseButton, stopBaseButton, 2);
                            SetupViewModel stateViewModel = getViewModel();
                            // This updater is passed to the antenna collector together with the
                            // view model. The position collector gets a second updater built on
                            // this fragment.
                            BindingStatusUpdater statusUpdater = new BindingStatusUpdater(this, 0);
                            // Antenna collection runs in a main-dispatcher scope of its own. Its
                            // job is stored on the view model so that onDestroy() and the position
                            // form can cancel it.
                            stateViewModel.antennaJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AntennaStateCollector(stateViewModel, statusUpdater, null));
                            // The position job is likewise kept on the view model; onDestroy()
                            // cancels both positionJob and readPositionJob.
                            getViewModel().collectPosition(new BindingStatusUpdater(this, 1));
                            // The baseInfoRequested flag limits the read of the receiver's base to the
                            // first view creation of a visit (onDestroy clears it). It is set before
                            // the launch, so a second onCreateView during the read does not start
                            // another one.
                            if (!getViewModel().baseInfoRequested) {
                                SetupViewModel viewModel = getViewModel();
                                viewModel.baseInfoRequested = true;
                                // This job is not stored anywhere, so onDestroy() cannot cancel it;
                                // it runs on IO until it finishes.
                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReadBaseInfoCoroutine(viewModel, null));
                            }
                            this.adapter.setItems(getViewModel().getSetupEntries());
                            this.adapter.selectedPosition = getViewModel().getSelectedIndex();
                            this.adapter.notifyItemChanged(this.adapter.selectedPosition);
                            FormBinding formBinding = this.binding;
                            if (formBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((Button) formBinding.f).setOnClickListener(new SetupClickListener(this, 0));
                            // Cancels the previous collectJob so only one collector runs for the
                            // current view.
                            Job job = this.collectJob;
                            if (job != null) {
                                job.cancel(null);
                            }
                            // Unlike the correction job, this is launched in the fragment's
                            // lifecycle scope. onDestroy() also cancels it explicitly.
                            this.collectJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetupFragmentCollector(this, null));
                            FormBinding formBinding2 = this.binding;
                            if (formBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((Button) formBinding2.g).setOnClickListener(new SetupClickListener(this, 1));
                            FormBinding formBinding3 = this.binding;
                            if (formBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((MountListBinding) formBinding3.e).layoutField.setHint(getString(R.string.string_position));
                            FormBinding formBinding4 = this.binding;
                            if (formBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((MountListBinding) formBinding4.e).layoutField.setEndIconOnClickListener(null);
                            FormBinding formBinding5 = this.binding;
                            if (formBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((MountListBinding) formBinding5.e).autoCompleteField.setText(getViewModel().getPositionText());
                            FormBinding formBinding6 = this.binding;
                            if (formBinding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((MountListBinding) formBinding6.e).autoCompleteField.setOnClickListener(new SetupClickListener(this, 2));
                            FormBinding formBinding7 = this.binding;
                            if (formBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((MountListBinding) formBinding7.c).layoutField.setHint(getString(R.string.strings_antenna));
                            FormBinding formBinding8 = this.binding;
                            if (formBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((MountListBinding) formBinding8.c).layoutField.setEndIconOnClickListener(null);
                            FormBinding formBinding9 = this.binding;
                            if (formBinding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((MountListBinding) formBinding9.c).autoCompleteField.setOnClickListener(new SetupClickListener(this, 3));
                            FormBinding formBinding10 = this.binding;
                            if (formBinding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((MountListBinding) formBinding10.d).layoutField.setHint(getString(R.string.correction_source));
                            FormBinding formBinding11 = this.binding;
                            if (formBinding11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((MountListBinding) formBinding11.d).layoutField.setEndIconOnClickListener(null);
                            FormBinding formBinding12 = this.binding;
                            if (formBinding12 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((MountListBinding) formBinding12.d).autoCompleteField.setOnClickListener(new SetupClickListener(this, 4));
                            FormBinding formBinding13 = this.binding;
                            if (formBinding13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Every binding variant has the root FrameLayout in the same slot.
                            int variant = formBinding13.variant;
                            Object root = formBinding13.root;
                            FrameLayout frameLayout;
                            switch (variant) {
                                case 1:
                                    frameLayout = (FrameLayout) root;
                                    break;
                                default:
                                    frameLayout = (FrameLayout) root;
                                    break;
                            }
                            return frameLayout;
                        }
                    }
                }
            }
        }
        // Thrown when any of the five lookups fails, naming the view by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Cancels everything onCreateView tracked: collectJob, antennaJob, positionJob and
     * readPositionJob. Both view-model jobs are nulled so a later onCreateView starts fresh;
     * readPositionJob is left set. The screen is left: its next opening reads the receiver again.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Job job = this.collectJob;
        if (job != null) {
            job.cancel(null);
        }
        this.collectJob = null;
        // The antenna job runs in a scope of its own, and the position jobs are held on the
        // activity-scoped view model, so both are cancelled here explicitly rather than with this
        // fragment.
        SetupViewModel viewModel = getViewModel();
        Job antennaJob = viewModel.antennaJob;
        if (antennaJob != null) {
            antennaJob.cancel(null);
        }
        viewModel.antennaJob = null;
        // Cleared whether or not the untracked read has finished.
        viewModel.baseInfoRequested = false;
        SetupViewModel viewModel2 = getViewModel();
        Job positionJob = viewModel2.positionJob;
        if (positionJob != null) {
            positionJob.cancel(null);
        }
        viewModel2.positionJob = null;
        // readingPosition is not changed here, unlike in the position form's onStop.
        Job readPositionJob = viewModel2.readPositionJob;
        if (readPositionJob != null) {
            readPositionJob.cancel(null);
        }
    }

    @Override
    public final void onResume() {
        // Runs on every resume, including after returning from another screen, so the texts show
        // whatever the shared view model now holds.
        super.onResume();
        update();
    }

    /**
     * Writes the antenna and position texts from the view model. For the correction source it
     * writes the selected setup's profile name and describe() text joined by CR LF, or an empty
     * text when no setup is selected. It needs binding, and onResume always follows onCreateView
     * in the fragment lifecycle.
     */
    public final void update() {
        FormBinding formBinding = this.binding;
        if (formBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MountListBinding) formBinding.c).autoCompleteField.setText(getViewModel().getAntennaText());
        FormBinding formBinding2 = this.binding;
        if (formBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MountListBinding) formBinding2.e).autoCompleteField.setText(getViewModel().getPositionText());
        // getSelectedSetup may return null, and then the field is cleared instead of keeping the
        // previous text.
        ProfiledSetup selectedSetup = getViewModel().getSelectedSetup();
        if (selectedSetup != null) {
            FormBinding formBinding3 = this.binding;
            if (formBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((MountListBinding) formBinding3.d).autoCompleteField.setText(selectedSetup.getProfileName() + "\r\n" + selectedSetup.describe());
        } else {
            FormBinding formBinding4 = this.binding;
            if (formBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((MountListBinding) formBinding4.d).autoCompleteField.setText("");
        }
    }

    public final SetupViewModel getViewModel() {
        // The Lazy creates the view model on the first call and returns that same instance
        // afterwards.
        return (SetupViewModel) this.viewModel.getValue();
    }

    /** Shows what the base start reports: toasts and the progress dialog. */
    public final void handleEvent(Object event) {
        if (event instanceof ShowToastEvent) {
            Toast.makeText(requireContext(), ((ShowToastEvent) event).message, Toast.LENGTH_SHORT).show();
        } else if (event instanceof ShowProgressEvent) {
            // The progress dialog gets only the event's message; the other arguments are null. A
            // CloseEvent hides it, and any other event type is ignored.
            showProgressDialog(null, ((ShowProgressEvent) event).message, null, null);
        } else if (event instanceof CloseEvent) {
            hideProgressDialog();
        }
    }
}
