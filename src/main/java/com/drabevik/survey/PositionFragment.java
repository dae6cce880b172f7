package com.drabevik.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

import com.fenmelin.app.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import v1.PositionBinding;

import app.project.DefaultFactoryFunction;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.survey.ui.DeviceStateContinuation;
import app.survey.ui.ScreenUpdateCallback;
import app.survey.ui.PositionViewModel;
import app.survey.ui.PositionMessagesOffCoroutine;

/**
 * Shows position readouts backed by a PositionViewModel. positionBinding is non-null
 * only from onCreateView until onDestroyView, so code that reads it must run inside that window.
 */
public final class PositionFragment extends Fragment {
    public PositionBinding positionBinding;
    public final Lazy positionViewModel;

    public PositionFragment() {
        // The view model owner is this fragment, resolved lazily
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        // Nothing is created here. The PositionViewModel is built on the first getValue, and its
        // store, extras and factory all come from the same lazily resolved owner.
        this.positionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PositionViewModel.class),
                () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
                () -> owner.getValue() instanceof HasDefaultViewModelProviderFactory factoryOwner ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE,
                new DefaultFactoryFunction(this, owner, 4));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_position, container, false);
        // missingId is updated before each lookup, so on failure it names the view that was not found.
        int missingId = R.id.textAltitude;
        TextView textAltitude = (TextView) ViewBindings.findChildViewById(root, R.id.textAltitude);
        if (textAltitude != null) {
            missingId = R.id.textHDOP;
            TextView textHDOP = (TextView) ViewBindings.findChildViewById(root, R.id.textHDOP);
            if (textHDOP != null) {
                missingId = R.id.textHRMS;
                TextView textHRMS = (TextView) ViewBindings.findChildViewById(root, R.id.textHRMS);
                if (textHRMS != null) {
                    missingId = R.id.textLatitude;
                    TextView textLatitude = (TextView) ViewBindings.findChildViewById(root, R.id.textLatitude);
                    if (textLatitude != null) {
                        missingId = R.id.textLongitude;
                        TextView textLongitude = (TextView) ViewBindings.findChildViewById(root, R.id.textLongitude);
                        if (textLongitude != null) {
                            missingId = R.id.textPDOP;
                            TextView textPDOP = (TextView) ViewBindings.findChildViewById(root, R.id.textPDOP);
                            if (textPDOP != null) {
                                missingId = R.id.textSolutionType;
                                TextView textSolutionType = (TextView) ViewBindings.findChildViewById(root, R.id.textSolutionType);
                                if (textSolutionType != null) {
                                    missingId = R.id.textTDOP;
                                    TextView textTDOP = (TextView) ViewBindings.findChildViewById(root, R.id.textTDOP);
                                    if (textTDOP != null) {
                                        missingId = R.id.textVDOP;
                                        TextView textVDOP = (TextView) ViewBindings.findChildViewById(root, R.id.textVDOP);
                                        if (textVDOP != null) {
                                            missingId = R.id.textVRMS;
                                            TextView textVRMS = (TextView) ViewBindings.findChildViewById(root, R.id.textVRMS);
                                            if (textVRMS != null) {
                                                // The layout root must be a LinearLayout; any other
                                                // root type fails this cast.
                                                LinearLayout rootLayout = (LinearLayout) root;
                                                this.positionBinding = new PositionBinding(rootLayout, textAltitude, textHDOP, textHRMS, textLatitude, textLongitude, textPDOP, textSolutionType, textTDOP, textVDOP, textVRMS);
                                                return rootLayout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // Without this super call the Fragment base class throws SuperNotCalledException after the
        // callback.
        super.onDestroyView();
        // The views are released once the view hierarchy is gone, and later reads of
        // positionBinding see null.
        this.positionBinding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Starts the device connection coroutine on the background dispatcher and keeps its Job so
     * that onStop can cancel it. Each call replaces connectionJob, so onStop can reach only the latest job.
     */
    @Override
    public final void onResume() {
        super.onResume();
        PositionViewModel viewModel = (PositionViewModel) this.positionViewModel.getValue();
        ScreenUpdateCallback ownerCallback = new ScreenUpdateCallback(7, this);
        viewModel.connectionJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeviceStateContinuation(viewModel, this, ownerCallback, null));
    }

    @Override
    public final void onStop() {
        super.onStop();
        PositionViewModel viewModel = (PositionViewModel) this.positionViewModel.getValue();
        Job job = viewModel.connectionJob;
        // connectionJob is still null if onResume never ran.
        if (job != null) {
            job.cancel(null);
        }
        // The messages-off coroutine is launched right after the cancel request. Its Job is not kept, so
        // nothing here stops it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PositionMessagesOffCoroutine(viewModel, null));
    }
}
