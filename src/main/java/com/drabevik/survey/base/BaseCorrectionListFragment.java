/*
 * Lists the correction setups held by the activity-scoped SetupViewModel. The user can edit,
 * delete or copy the selected one from a context menu, add one with the floating button, and leave
 * through the accept menu. onCreateView inflates the layout, fills the ItemAdapter from the view
 * model's entries and selected index, and launches a CorrectionListCollector with this fragment,
 * cancelling any earlier one. handleEvent turns event objects into a toast, a full list reload, or
 * navigation to the NTRIP or radio editor for a setup index. The collector job runs until
 * onDestroy cancels it.
 */
package com.drabevik.survey.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.survey.ui.ItemAdapter;

import bindings.ListBinding;

import com.fenmelin.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseFragment;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.rtk.BaseRoverSetup;
import app.rtk.ProfileSetup;
import app.rtk.ProfiledSetup;

import app.session.SubmitNameLambda;

import app.setup.CorrectionListCollector;
import app.setup.ItemClickHandler;
import app.setup.SetupViewModel;

import app.ui.SwitchClickListener;
import app.rtk.NtripBaseSetup;

import app.setup.RefreshListEvent;
import app.setup.EditSetupEvent;
import app.setup.ShowToastEvent;

public final class BaseCorrectionListFragment extends BaseFragment implements MenuProvider {
    public static final int defaultIndex = 0;
    /**
     * Set in onCreateView. Every read below goes through a null check that throws the Kotlin
     * uninitialized-property exception if it is still unset.
     */
    public ListBinding binding;
    /**
     * The one collector started by onCreateView. It is cancelled before a replacement is launched
     * and again in onDestroy.
     */
    public Job collectJob;
    /**
     * Kept for the fragment's whole life, so selectedPosition survives view recreation. That
     * position is the row the context-menu actions target.
     */
    public final ItemAdapter adapter = new ItemAdapter();
    /**
     * Built from the activity's ViewModelStore, extras and factory, so fragments of this activity
     * that ask the same way get one shared SetupViewModel. It is created on the first getValue.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SetupViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelCreationExtras(), () -> requireActivity().getDefaultViewModelProviderFactory());

    @Override
    public final boolean onContextItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        ItemAdapter itemAdapter = this.adapter;
        // Edit, delete and copy all take their index from adapter.selectedPosition, not from the
        // menu item. Edit and delete hand the rest to the view model.
        if (itemId == R.id.menu_edit) {
            getViewModel().editSetup(itemAdapter.selectedPosition);
        } else if (itemId == R.id.menu_delete) {
            getViewModel().deleteSetup(requireContext(), itemAdapter.selectedPosition);
        } else if (itemId == R.id.menu_copy) {
            // Static accessor, reached through the view model so that it is created first.
            BaseRoverSetup setup = (BaseRoverSetup) getViewModel().getSetupList().get(itemAdapter.selectedPosition);
            String name;
            // The suggested name is the profile name of either profile-carrying setup type plus
            // "_1", so a profile named Base gives Base_1. Any other setup type gets just "_1".
            if (setup instanceof ProfileSetup) {
                name = ((ProfileSetup) setup).getProfileName();
            } else if (setup instanceof ProfiledSetup) {
                name = ((ProfiledSetup) setup).getProfileName();
            } else {
                name = "";
            }
            showInputDialog("Input name for new profile", name + "_1", new SubmitNameLambda(this, 1));
        }
        // Every item, handled or not, is reported as consumed.
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_cors_setup_list, viewGroup, false);
        // missingId always holds the id being looked up, so the exception at the end names the
        // first required view that was not found.
        int missingId = R.id.buttonAddFab;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.buttonAddFab);
        if (floatingActionButton != null) {
            missingId = R.id.projectRV;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.projectRV);
            if (recyclerView != null) {
                this.binding = new ListBinding((FrameLayout) view, floatingActionButton, recyclerView, 10);
                // Tied to the view lifecycle owner, so the menu provider is removed with the view
                // and added again on the next onCreateView.
                requireActivity().addMenuProvider(this, getViewLifecycleOwner());
                ListBinding listBinding = this.binding;
                if (listBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    listBinding = null;
                }
                listBinding.buttonAddFab.setOnClickListener(new SwitchClickListener(1, this));
                ListBinding listBinding2 = this.binding;
                if (listBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    listBinding2 = null;
                }
                // Registering the RecyclerView is what lets a long press open the context menu
                // handled by onContextItemSelected.
                registerForContextMenu(listBinding2.list);
                listBinding2.list.setLayoutManager(new LinearLayoutManager(requireContext()));
                ListBinding listBinding3 = this.binding;
                if (listBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    listBinding3 = null;
                }
                listBinding3.list.setAdapter(this.adapter);
                // Entries and selection are reloaded from the view model on every view creation.
                // Only the selected row is redrawn after selectedPosition is set.
                this.adapter.setItems(getViewModel().getSetupEntries());
                this.adapter.selectedPosition = getViewModel().getSelectedIndex();
                this.adapter.notifyItemChanged(this.adapter.selectedPosition);
                this.adapter.listener = new ItemClickHandler(this, 0);
                // Cancelling the old job first keeps a recreated view from leaving two collectors
                // running.
                Job job = this.collectJob;
                if (job != null) {
                    job.cancel(null);
                }
                // This runs in its own main-dispatcher scope, not the view lifecycle. It stays
                // alive until onDestroy() cancels it.
                this.collectJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CorrectionListCollector(this, null));
                ListBinding listBinding4 = this.binding;
                if (listBinding4 != null) {
                    return listBinding4.root;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                return null;
            }
        }
        // Thrown if either lookup fails. The message carries the full resource name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Stops and drops the collector started in onCreateView. With no job running, it only clears the field.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Job job = this.collectJob;
        if (job != null) {
            job.cancel(null);
        }
        this.collectJob = null;
    }

    public final SetupViewModel getViewModel() {
        // The Lazy creates the view model on the first call and returns that same instance
        // afterwards.
        return (SetupViewModel) this.viewModel.getValue();
    }

    /** Refreshes the list after a copy or delete, and opens the editor of a setup to edit. */
    public final void handleEvent(Object event) {
        if (event instanceof ShowToastEvent) {
            Toast.makeText(requireContext(), ((ShowToastEvent) event).message, Toast.LENGTH_SHORT).show();
        } else if (event instanceof RefreshListEvent) {
            // A reload replaces all items and the selection and redraws every row, since rows may
            // have been added or removed.
            this.adapter.setItems(SetupViewModel.getSetupEntries());
            this.adapter.selectedPosition = SetupViewModel.getSelectedIndex();
            this.adapter.notifyDataSetChanged();
        } else if (event instanceof EditSetupEvent) {
            EditSetupEvent edit = (EditSetupEvent) event;
            Bundle bundle = new Bundle();
            bundle.putInt("SelectedSetupIndex", edit.setupIndex);
            // NtripBaseSetup opens the NTRIP editor and every other setup type opens the radio
            // editor. The index travels as SelectedSetupIndex, and any other event type is
            // ignored.
            NavHostFragment.findNavController(this).navigate(edit.setup instanceof NtripBaseSetup ? R.id.action_BaseCorrectionListFragment_to_NtripBaseSetupFragment : R.id.action_BaseCorrectionListFragment_to_RadioBaseSetupFragment, bundle);
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_accept, menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        // Save does no work of its own here. It and the up button both only navigate up, and every
        // item is reported as consumed.
        if (itemId == R.id.menu_save || itemId == android.R.id.home) {
            NavHostFragment.findNavController(this).navigateUp();
        }
        return true;
    }
}
