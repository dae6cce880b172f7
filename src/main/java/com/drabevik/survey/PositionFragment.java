package com.drabevik.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.survey.ui.ScreenUpdateCallback;
import androidx.fragment.app.k1_2;
import androidx.lifecycle.ViewModelLazy;

import base.LazyValue;

import v1.PositionBinding;

import checks.NullChecks;

import lazyinit.LazyFactory;

import app.project.DefaultFactoryFunction;
import providers.ExtrasSupplier;
import providers.OwnerSupplier;
import providers.StoreSupplier;

import reflect.Reflection;

import tasks.Dispatchers;
import kotlinx.coroutines.Job;
import tasks.ViewModels;

import app.survey.ui.DeviceStateContinuation;
import app.survey.ui.SettingsComponent;
import app.survey.ui.SettingsLogCoroutine;

/**
 * Shows position readouts backed by a SettingsComponent view model. positionBinding is non-null
 * only from D until onDestroyView, so code that reads it must run inside that window.
 */
public final class PositionFragment extends Fragment {
    public PositionBinding positionBinding;
    public final ViewModelLazy positionViewModel;

    public PositionFragment() {
        // The view model owner is resolved lazily from this fragment
        k1_2 fragmentProducer = new k1_2(19, this);
        LazyValue parentFragmentViewModel = LazyFactory.lazy(3, new OwnerSupplier(fragmentProducer, 4));
        // Nothing is created here. The SettingsComponent is built on the first getValue, and its
        // store, extras and factory all come from the same lazily resolved owner.
        this.positionViewModel = ViewModels.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsComponent.class), new StoreSupplier(parentFragmentViewModel, 4), new ExtrasSupplier(parentFragmentViewModel, 4), new DefaultFactoryFunction(this, parentFragmentViewModel, 4));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("inflater", layoutInflater);
        View viewInflate = layoutInflater.inflate(com.fenmelin.app.R.layout.fragment_position, container, false);
        // i2 is updated before each lookup, so on failure it names the view that was not found.
        int i2 = com.fenmelin.app.R.id.textAltitude;
        TextView textView = (TextView) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.textAltitude);
        if (textView != null) {
            i2 = com.fenmelin.app.R.id.textHDOP;
            TextView textView2 = (TextView) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.textHDOP);
            if (textView2 != null) {
                i2 = com.fenmelin.app.R.id.textHRMS;
                TextView textView3 = (TextView) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.textHRMS);
                if (textView3 != null) {
                    i2 = com.fenmelin.app.R.id.textLatitude;
                    TextView textView4 = (TextView) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.textLatitude);
                    if (textView4 != null) {
                        i2 = com.fenmelin.app.R.id.textLongitude;
                        TextView textView5 = (TextView) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.textLongitude);
                        if (textView5 != null) {
                            i2 = com.fenmelin.app.R.id.textPDOP;
                            TextView textView6 = (TextView) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.textPDOP);
                            if (textView6 != null) {
                                i2 = com.fenmelin.app.R.id.textSolutionType;
                                TextView textView7 = (TextView) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.textSolutionType);
                                if (textView7 != null) {
                                    i2 = com.fenmelin.app.R.id.textTDOP;
                                    TextView textView8 = (TextView) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.textTDOP);
                                    if (textView8 != null) {
                                        i2 = com.fenmelin.app.R.id.textVDOP;
                                        TextView textView9 = (TextView) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.textVDOP);
                                        if (textView9 != null) {
                                            i2 = com.fenmelin.app.R.id.textVRMS;
                                            TextView textView10 = (TextView) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.textVRMS);
                                            if (textView10 != null) {
                                                // The layout root must be a LinearLayout; any other
                                                // root type fails this cast.
                                                LinearLayout linearLayout = (LinearLayout) viewInflate;
                                                this.positionBinding = new PositionBinding(linearLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
                                                return linearLayout;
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
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void onDestroyView() {
        // Without this flag the Fragment base class throws SuperNotCalledException after the
        // callback.
        super.onDestroyView();
        // The views are released once the view hierarchy is gone, and later reads of
        // positionBinding see null.
        this.positionBinding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        NullChecks.checkNotNullParameter("view", view);
    }

    /**
     * Starts the device connection coroutine on the background dispatcher and keeps its Job so
     * that M can cancel it. Each call replaces connectionJob, so M can reach only the latest job.
     */
    @Override
    public final void onResume() {
        super.onResume();
        SettingsComponent settingsComponent = (SettingsComponent) this.positionViewModel.getValue();
        ScreenUpdateCallback ownerCallback = new ScreenUpdateCallback(7, this);
        settingsComponent.getClass();
        settingsComponent.connectionJob = NullChecks.launch(NullChecks.createScope(Dispatchers.background), null, new DeviceStateContinuation(settingsComponent, this, ownerCallback, null), 3);
    }

    @Override
    public final void onStop() {
        super.onStop();
        SettingsComponent settingsComponentCollectLogs = (SettingsComponent) this.positionViewModel.getValue();
        Job job = settingsComponentCollectLogs.connectionJob;
        // connectionJob is still null if J never ran.
        if (job != null) {
            job.cancel(null);
        }
        // The log coroutine is launched right after the cancel request. Its Job is not kept, so
        // nothing here stops it.
        NullChecks.launch(NullChecks.createScope(Dispatchers.background), null, new SettingsLogCoroutine(settingsComponentCollectLogs, null), 3);
    }
}
