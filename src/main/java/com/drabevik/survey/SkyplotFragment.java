package com.drabevik.survey;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.survey.ui.ScreenUpdateCallback;
import androidx.fragment.app.k1_2;
import androidx.lifecycle.ViewModelLazy;

import base.LazyValue;

import checks.NullChecks;

import kotlinx.coroutines.scheduling.c_2;

import layouts.SkyplotBinding;

import lazyinit.LazyFactory;

import app.project.DefaultFactoryFunction;
import providers.ExtrasSupplier;
import providers.OwnerSupplier;
import providers.StoreSupplier;

import reflect.Reflection;

import tasks.Dispatchers;
import kotlinx.coroutines.Job;
import tasks.ViewModels;

import app.survey.ui.SatelliteListAdapter;
import app.survey.ui.ScanLogCoroutine;
import ui.ScanResumeCoroutine;
import app.survey.ui.ScanSession;
import ui.ScanUpdatesCoroutine;

import views.MenuProvider;

/**
 * Shows the satellites either as a table (a scroll view plus a list) or as a skyplot, chosen by
 * ScanSession.sessionCount: 1 selects the table and 2 the skyplot. It also supplies the options
 * menu that switches between the two.
 */
public final class SkyplotFragment extends Fragment implements MenuProvider {
    public final ViewModelLazy skyplotViewModel;
    public SkyplotBinding skyplotBinding;

    public SkyplotFragment() {
        // The view model owner is resolved lazily from this fragment
        k1_2 fragmentProducer = new k1_2(20, this);
        LazyValue parentFragmentViewModel = LazyFactory.lazy(3, new OwnerSupplier(fragmentProducer, 5));
        this.skyplotViewModel = ViewModels.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ScanSession.class), new StoreSupplier(parentFragmentViewModel, 5), new ExtrasSupplier(parentFragmentViewModel, 5), new DefaultFactoryFunction(this, parentFragmentViewModel, 5));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("inflater", layoutInflater);
        View viewInflate = layoutInflater.inflate(com.fenmelin.app.R.layout.fragment_skyplot, container, false);
        // As in the other lookups, i2 tracks the id being searched for, so the exception names the
        // missing view.
        int i2 = com.fenmelin.app.R.id.horizontalScroll;
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.horizontalScroll);
        if (horizontalScrollView != null) {
            i2 = com.fenmelin.app.R.id.listSatellites;
            ListView listView = (ListView) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.listSatellites);
            if (listView != null) {
                i2 = com.fenmelin.app.R.id.skyplot;
                DrawSkyplot drawSkyplot = (DrawSkyplot) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.skyplot);
                if (drawSkyplot != null) {
                    i2 = com.fenmelin.app.R.id.textSatellites;
                    TextView textView = (TextView) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.textSatellites);
                    if (textView != null) {
                        LinearLayout linearLayout = (LinearLayout) viewInflate;
                        this.skyplotBinding = new SkyplotBinding(linearLayout, horizontalScrollView, listView, drawSkyplot, textView);
                        return linearLayout;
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
        // The views are dropped here. J and updateVisibility both fail their null check if they
        // run after this.
        this.skyplotBinding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        NullChecks.checkNotNullParameter("view", view);
        requireActivity().addMenuProvider(this, getViewLifecycleOwner());
    }

    /**
     * Needs the view to exist, since the binding check throws otherwise. Sets a fresh adapter,
     * starts the scan updates and scan resume coroutines on one background dispatcher, and then
     * applies the current display mode.
     */
    @Override
    public final void onResume() {
        super.onResume();
        SkyplotBinding binding = this.skyplotBinding;
        NullChecks.checkNotNull(binding);
        ListView listSatellites = (ListView) binding.listSatellites;
        getContext();
        // Reuse the cached layout inflater, creating it on first use
        LayoutInflater inflater = getLayoutInflater();
        listSatellites.setAdapter(new SatelliteListAdapter(inflater));
        ScanSession scanSession = (ScanSession) this.skyplotViewModel.getValue();
        ScreenUpdateCallback ownerCallback = new ScreenUpdateCallback(9, this);
        scanSession.getClass();
        c_2 dispatcher = Dispatchers.background;
        // Only the updates job is stored, so M can cancel only that one; the resume coroutine runs
        // on its own. Repeated calls overwrite scanJob.
        scanSession.scanJob = NullChecks.launch(NullChecks.createScope(dispatcher), null, new ScanUpdatesCoroutine(scanSession, ownerCallback, null), 3);
        NullChecks.launch(NullChecks.createScope(dispatcher), null, new ScanResumeCoroutine(scanSession, null), 3);
        updateVisibility();
    }

    /**
     * Cancels the stored scan job, if there is one, then launches the scan log coroutine without
     * keeping its Job.
     */
    @Override
    public final void onStop() {
        super.onStop();
        ScanSession scanSessionStopScan = (ScanSession) this.skyplotViewModel.getValue();
        Job job = scanSessionStopScan.scanJob;
        if (job != null) {
            job.cancel(null);
        }
        NullChecks.launch(NullChecks.createScope(Dispatchers.background), null, new ScanLogCoroutine(scanSessionStopScan, null), 3);
    }

    // Mode 1 shows the satellite table, mode 2 the skyplot
    public final void updateVisibility() {
        // Any value other than 1 or 2 hides all three views. 0 is View.VISIBLE and 8 is View.GONE,
        // so hidden views take no layout space. For example, sessionCount 2 leaves only the
        // skyplot showing.
        SkyplotBinding binding = this.skyplotBinding;
        NullChecks.checkNotNull(binding);
        ((HorizontalScrollView) binding.horizontalScroll).setVisibility(ScanSession.sessionCount == 1 ? 0 : 8);
        SkyplotBinding binding2 = this.skyplotBinding;
        NullChecks.checkNotNull(binding2);
        ((ListView) binding2.listSatellites).setVisibility(ScanSession.sessionCount == 1 ? 0 : 8);
        SkyplotBinding binding3 = this.skyplotBinding;
        NullChecks.checkNotNull(binding3);
        ((DrawSkyplot) binding3.skyplot).setVisibility(ScanSession.sessionCount == 2 ? 0 : 8);
        // getActivity is null while the fragment is detached, and the menu is then left as it is.
        // invalidateOptionsMenu leads to onPrepareMenu, which reads the mode again.
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        NullChecks.checkNotNullParameter("menu", menu);
        NullChecks.checkNotNullParameter("menuInflater", menuInflater);
        menuInflater.inflate(com.fenmelin.app.R.menu.menu_skyplot, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        // Hides and disables the action for the mode already on screen. Both ids must exist in
        // menu_skyplot, because findItem returns null for an absent id and the calls below would
        // then throw. With a mode other than 1 or 2, both actions stay visible.
        NullChecks.checkNotNullParameter("menu", menu);
        MenuItem menuItemFindItem = menu.findItem(com.fenmelin.app.R.id.action_table);
        MenuItem menuItemFindItem2 = menu.findItem(com.fenmelin.app.R.id.action_skyplot);
        menuItemFindItem.setVisible(ScanSession.sessionCount != 1);
        menuItemFindItem.setEnabled(ScanSession.sessionCount != 1);
        menuItemFindItem2.setVisible(ScanSession.sessionCount != 2);
        menuItemFindItem2.setEnabled(ScanSession.sessionCount != 2);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        int i2;
        NullChecks.checkNotNullParameter("item", menuItem);
        // The table action sets mode 1 and the skyplot action mode 2, the same values
        // updateVisibility tests. Any other item returns false, leaving it to other menu handlers.
        int itemId = menuItem.getItemId();
        if (itemId == com.fenmelin.app.R.id.action_table) {
            i2 = 1;
        } else {
            if (itemId != com.fenmelin.app.R.id.action_skyplot) {
                return false;
            }
            i2 = 2;
        }
        ScanSession.sessionCount = i2;
        updateVisibility();
        return true;
    }
}
