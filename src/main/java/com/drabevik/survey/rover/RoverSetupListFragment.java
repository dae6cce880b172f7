/*
 * Lists the rover setups of the session's setup store and routes the user's actions on them. The
 * constructor prepares a ConnectionListViewModel scoped to this fragment and one ItemAdapter that
 * is reused by every view. onCreateView binds the layout by hand, selects the active setup's row,
 * fills the adapter and launches a RoverSetupCollector coroutine held in collectJob. The context
 * menu acts on the adapter's selectedPosition, and handleEvent turns toast, progress, refresh and
 * edit events into UI changes, with edits handing a setup index to an editor fragment.
 */
package com.drabevik.survey.rover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.io.StringUtils;

import app.project.DefaultFactoryFunction;

import app.rover.RoverClickListener;
import app.rover.RoverSetupCollector;

import app.rtk.BaseRoverSetup;
import app.rtk.ProfileSetup;
import app.rtk.ProfiledSetup;

import app.session.SessionViewModel;
import app.session.SubmitNameLambda;

import app.setup.ItemClickHandler;

import app.survey.ui.ConnectionListViewModel;
import app.survey.ui.ItemAdapter;

import base.BaseFragment;

import com.fenmelin.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.store.RoverSetupListBinding;

import store.ExportStore;

import app.rtk.NtripRoverSetup;
import app.survey.ui.EditSetupEvent;
import app.survey.ui.IdleEvent;
import app.survey.ui.RefreshListEvent;
import app.survey.ui.ShowProgressDialogEvent;
import app.survey.ui.ShowToast;

public final class RoverSetupListFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * adapter is created once per fragment, so its selectedPosition is what the context menu
     * reads; binding is replaced on each onCreateView; collectJob holds the single running
     * collector and is cancelled before a relaunch and in onDestroy.
     */
    public final ItemAdapter adapter;        public RoverSetupListBinding binding;               public Job collectJob;
    public final Lazy viewModel;

    public RoverSetupListFragment() {
        // Supplies this fragment as the view model store owner; NONE mode adds no locking, so the
        // lazy value must be read from one thread only.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        // Resolved lazily through this fragment's own store, so the view model is only built on the
        // first getViewModel call and not while the fragment is constructed.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ConnectionListViewModel.class),
                () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
                () -> owner.getValue() instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE,
                new DefaultFactoryFunction(this, owner, 9));
        this.adapter = new ItemAdapter();
    }

    /**
     * The first call builds the view model in this fragment's store, and later calls return that
     * same instance, so it outlives a recreated view.
     */
    public final ConnectionListViewModel getViewModel() {
        return (ConnectionListViewModel) this.viewModel.getValue();
    }

    @Override
    public final boolean onContextItemSelected(MenuItem menuItem) {
        // Every branch works on itemAdapter.selectedPosition, the row last selected, and the
        // method returns true for any item ID, so the menu event is always treated as consumed.
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int currentPosition;
        int id = menuItem.getItemId();
        ItemAdapter itemAdapter = this.adapter;
        if (id == R.id.menu_edit) {
            ConnectionListViewModel viewModel = getViewModel();
            currentPosition = itemAdapter.selectedPosition;
            // Hands the selected row's position to the view model.
            viewModel.selectEntry(currentPosition);
        } else if (id == R.id.menu_copy) {
            StringBuilder sb = new StringBuilder();
            ConnectionListViewModel viewModel2 = getViewModel();
            currentPosition = itemAdapter.selectedPosition;
            viewModel2.getClass();
            String baseName;
            List networkEntries = ConnectionListViewModel.filterNetworkEntries();
            if (networkEntries != null) {
                // currentPosition must lie inside networkEntries, or List.get throws.
                BaseRoverSetup setup = (BaseRoverSetup) networkEntries.get(currentPosition);
                // Only ProfileSetup and ProfiledSetup carry a profile name; a null entry or any
                // other setup type gives an empty base name. For example, a ProfileSetup named
                // "Base" gives "Base"; anything else gives "".
                baseName = setup != null ? setup instanceof ProfileSetup ? ((ProfileSetup) setup).getProfileName() : setup instanceof ProfiledSetup ? ((ProfiledSetup) setup).getProfileName() : "" : "";
            } else {
                baseName = "";
            }
            // The suggested name for the copy is built from the base name and the suffix "_1".
            String copyName = StringUtils.concat(sb, baseName, "_1");
            String title = getString(R.string.input_name_for_new_profile);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.input_name_for_new_profile)");
            // The prompt opens with the suggested name already filled in, and the confirmed name
            // goes to a SubmitNameLambda tagged 2.
            showNameInput(title, copyName, new SubmitNameLambda(this, 2));
        } else if (id == R.id.menu_delete) {
            ConnectionListViewModel viewModel3 = getViewModel();
            Context requireContext = requireContext();
            currentPosition = itemAdapter.selectedPosition;
            viewModel3.connectEntry(requireContext, currentPosition);
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Stays 0 whenever there is no store, no matching name or a negative index.
        int selectedIndex = 0;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_rover_setup_list, viewGroup, false);
        int missingId = R.id.buttonAddFab;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.buttonAddFab);
        if (floatingActionButton != null) {
            missingId = R.id.projectRV;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.projectRV);
            if (recyclerView != null) {
                missingId = R.id.startRoverButton;
                Button button = (Button) ViewBindings.findChildViewById(view, R.id.startRoverButton);
                if (button != null) {
                    missingId = R.id.stopRoverButton;
                    Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.stopRoverButton);
                    if (button2 != null) {
                        // The binding is built only after all four children are found, so its
                        // fields are never null.
                        this.binding = new RoverSetupListBinding((FrameLayout) view, floatingActionButton, recyclerView, button, button2);
                        this.binding.buttonAddFab.setOnClickListener(new RoverClickListener(this, 0));
                        // Context menu selections on the list's rows arrive in
                        // onContextItemSelected.
                        registerForContextMenu(this.binding.projectRV);
                        this.binding.projectRV.setLayoutManager(new LinearLayoutManager(requireContext()));
                        this.binding.projectRV.setAdapter(this.adapter);
                        getViewModel().getClass();
                        // Select the active setup, falling back to the first entry
                        ExportStore store = SessionViewModel.getSession().setupStore;
                        // Yields null when the store is absent. For example, an active name at
                        // index 3 selects row 3, while a null or negative result leaves row 0.
                        Integer activeIndex = store != null ? store.indexOf(SessionViewModel.getSession().setupStore != null ? SessionViewModel.getSession().setupStore.activeName : null) : null;
                        if (activeIndex != null && activeIndex.intValue() >= 0) {
                            selectedIndex = activeIndex;
                        }
                        // The selection is set before the items, so the selected row draws
                        // highlighted once the list is filled.
                        this.adapter.selectedPosition = selectedIndex;
                        this.adapter.notifyItemChanged(selectedIndex);
                        getViewModel().getClass();
                        this.adapter.setItems(ConnectionListViewModel.buildDisplayItems());
                        this.adapter.listener = new ItemClickHandler(this, 1);
                        this.binding.startRoverButton.setOnClickListener(new RoverClickListener(this, 1));
                        // Cancelling the previous job keeps one collector running when the view is
                        // created again for the same fragment.
                        Job job = this.collectJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        // Runs in the fragment's lifecycle scope, not the view's, so it lasts
                        // until the fragment is destroyed or the job is cancelled.
                        this.collectJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoverSetupCollector(this, null));
                        this.binding.stopRoverButton.setOnClickListener(new RoverClickListener(this, 2));
                        return this.binding.root;
                    }
                }
            }
        }
        // Reached when any required child is absent; missingId still holds the ID of the first one
        // not found, which the message names.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // Stops the collector with the view and drops the reference so the next onCreateView starts
        // fresh.
        super.onDestroy();
        Job job = this.collectJob;
        if (job != null) {
            job.cancel(null);
        }
        this.collectJob = null;
    }

    /** Shows the rover start and stop reports, refreshes the list and opens the editor of a setup. */
    public final void handleEvent(Object event) {
        if (event instanceof ShowToast) {
            Toast.makeText(requireContext(), ((ShowToast) event).message, Toast.LENGTH_SHORT).show();
        } else if (event instanceof ShowProgressDialogEvent) {
            // The dialog gets only a message; the other arguments are left null.
            showProgressDialog(null, ((ShowProgressDialogEvent) event).message, null, null);
        } else if (event instanceof IdleEvent) {
            // IdleEvent closes the dialog that ShowProgressDialogEvent opened.
            hideProgressDialog();
        } else if (event instanceof RefreshListEvent) {
            this.adapter.setItems(ConnectionListViewModel.buildDisplayItems());
            // A delete moves the rows below it: the active setup's row is found again, as in onCreateView.
            ExportStore setups = SessionViewModel.getSession().setupStore;
            // Math.max turns a negative index into row 0. For example, an index of 2 stays 2 and
            // -1 becomes 0.
            this.adapter.selectedPosition = Math.max(setups.indexOf(setups.activeName), 0);
            // The whole list and its selection may have changed, so every row is redrawn, not one.
            this.adapter.notifyDataSetChanged();
        } else if (event instanceof EditSetupEvent) {
            EditSetupEvent edit = (EditSetupEvent) event;
            Bundle bundle = new Bundle();
            // NtripBaseSetupFragment.onCreateView reads this key to load the setup into its state.
            bundle.putInt("SelectedSetupIndex", edit.setupIndex);
            // An NtripRoverSetup opens the NTRIP editor; any other setup type opens the radio
            // editor.
            NavHostFragment.findNavController(this).navigate(edit.setup instanceof NtripRoverSetup ? R.id.action_RoverSetupListFragment_to_NtripRoverSetupFragment : R.id.action_RoverSetupListFragment_to_RadioRoverSetupFragment, bundle);
        }
    }
}
