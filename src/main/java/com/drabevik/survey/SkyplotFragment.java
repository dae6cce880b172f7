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

import androidx.core.view.MenuProvider;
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

import kotlinx.coroutines.CoroutineDispatcher;

import layouts.SkyplotBinding;

import app.project.DefaultFactoryFunction;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.survey.ui.SatelliteListAdapter;
import app.survey.ui.ScreenUpdateCallback;
import app.survey.ui.SatelliteMessagesOffCoroutine;
import ui.ScanResumeCoroutine;
import app.survey.ui.ScanSession;
import ui.ScanUpdatesCoroutine;

/**
 * Shows the satellites either as a table (a scroll view plus a list) or as a skyplot, chosen by
 * ScanSession.displayMode: 1 selects the table and 2 the skyplot. It also supplies the options
 * menu that switches between the two.
 */
public final class SkyplotFragment extends Fragment implements MenuProvider {
    public final Lazy skyplotViewModel;
    public SkyplotBinding skyplotBinding;

    public SkyplotFragment() {
        // The view model owner is this fragment, resolved lazily
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        this.skyplotViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ScanSession.class),
                () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
                () -> owner.getValue() instanceof HasDefaultViewModelProviderFactory factoryOwner ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE,
                new DefaultFactoryFunction(this, owner, 5));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_skyplot, container, false);
        // As in the other lookups, missingId tracks the id being searched for, so the exception
        // names the missing view.
        int missingId = R.id.horizontalScroll;
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(root, R.id.horizontalScroll);
        if (horizontalScrollView != null) {
            missingId = R.id.listSatellites;
            ListView listView = (ListView) ViewBindings.findChildViewById(root, R.id.listSatellites);
            if (listView != null) {
                missingId = R.id.skyplot;
                DrawSkyplot drawSkyplot = (DrawSkyplot) ViewBindings.findChildViewById(root, R.id.skyplot);
                if (drawSkyplot != null) {
                    missingId = R.id.textSatellites;
                    TextView textSatellites = (TextView) ViewBindings.findChildViewById(root, R.id.textSatellites);
                    if (textSatellites != null) {
                        LinearLayout rootLayout = (LinearLayout) root;
                        this.skyplotBinding = new SkyplotBinding(rootLayout, horizontalScrollView, listView, drawSkyplot, textSatellites);
                        return rootLayout;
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
        // The views are dropped here. onResume and updateVisibility both fail their null check if
        // they run after this.
        this.skyplotBinding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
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
        Intrinsics.checkNotNull(binding);
        ListView listSatellites = binding.listSatellites;
        // Reuse the cached layout inflater, creating it on first use
        LayoutInflater inflater = getLayoutInflater();
        listSatellites.setAdapter(new SatelliteListAdapter(inflater));
        ScanSession scanSession = (ScanSession) this.skyplotViewModel.getValue();
        ScreenUpdateCallback ownerCallback = new ScreenUpdateCallback(9, this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Only the updates job is stored, so onStop can cancel only that one; the resume coroutine
        // runs on its own. Repeated calls overwrite scanJob.
        scanSession.scanJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScanUpdatesCoroutine(scanSession, ownerCallback, null));
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScanResumeCoroutine(scanSession, null));
        updateVisibility();
    }

    /**
     * Cancels the stored scan job, if there is one, then launches the messages-off coroutine without
     * keeping its Job.
     */
    @Override
    public final void onStop() {
        super.onStop();
        ScanSession scanSession = (ScanSession) this.skyplotViewModel.getValue();
        Job job = scanSession.scanJob;
        if (job != null) {
            job.cancel(null);
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SatelliteMessagesOffCoroutine(scanSession, null));
    }

    // Mode 1 shows the satellite table, mode 2 the skyplot
    public final void updateVisibility() {
        // Any value other than 1 or 2 hides all three views. Hidden views are GONE, so they take no
        // layout space. For example, displayMode 2 leaves only the skyplot showing.
        SkyplotBinding binding = this.skyplotBinding;
        Intrinsics.checkNotNull(binding);
        binding.horizontalScroll.setVisibility(ScanSession.displayMode == 1 ? View.VISIBLE : View.GONE);
        SkyplotBinding binding2 = this.skyplotBinding;
        Intrinsics.checkNotNull(binding2);
        binding2.listSatellites.setVisibility(ScanSession.displayMode == 1 ? View.VISIBLE : View.GONE);
        SkyplotBinding binding3 = this.skyplotBinding;
        Intrinsics.checkNotNull(binding3);
        binding3.skyplot.setVisibility(ScanSession.displayMode == 2 ? View.VISIBLE : View.GONE);
        // getActivity is null while the fragment is detached, and the menu is then left as it is.
        // invalidateOptionsMenu leads to onPrepareMenu, which reads the mode again.
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_skyplot, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        // Hides and disables the action for the mode already on screen. Both ids must exist in
        // menu_skyplot, because findItem returns null for an absent id and the calls below would
        // then throw. With a mode other than 1 or 2, both actions stay visible.
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuItem tableItem = menu.findItem(R.id.action_table);
        MenuItem skyplotItem = menu.findItem(R.id.action_skyplot);
        tableItem.setVisible(ScanSession.displayMode != 1);
        tableItem.setEnabled(ScanSession.displayMode != 1);
        skyplotItem.setVisible(ScanSession.displayMode != 2);
        skyplotItem.setEnabled(ScanSession.displayMode != 2);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        int mode;
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The table action sets mode 1 and the skyplot action mode 2, the same values
        // updateVisibility tests. Any other item returns false, leaving it to other menu handlers.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_table) {
            mode = 1;
        } else {
            if (itemId != R.id.action_skyplot) {
                return false;
            }
            mode = 2;
        }
        ScanSession.displayMode = mode;
        updateVisibility();
        return true;
    }
}
