package com.drabevik.survey.setup;

import app.ntrip.setup.CollectStatusLambda;
import app.ntrip.setup.ItemClickListener;
import app.ntrip.setup.NtripSetupViewModel2;
import app.ntrip.setup.RoverTextWatcher;
import app.ntrip.setup.SaveSetupLambda;
import app.project.DefaultFactoryFunction;
import app.project.FactoryLambda;
import app.project.StoreLambda;
import app.project.StoreOwnerLambda;
import app.rtk.BaseRoverSetup;
import app.rtk.NtripRoverSetup;
import app.session.SessionViewModel;
import app.setup.ActivityStoreProvider;
import app.ui.SwitchClickListener;
import app.ui.binding.MountListBinding;
import app.ui.binding.NtripRoverSetupBinding;
import app.ui.binding.TextFieldBinding;
import app.views.MenuFragmentProvider;
import app.caster.SourceEntry;

import android.os.BaseBundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.a0_2;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.c1_2;

import com.fenmelin.app.R;

import coroutines.CoroutineDispatchers;
import coroutines.FragmentScopes;
import kotlinx.coroutines.Job;

import delegate.LazyValue;

import lazyinit.FlowUtils;

import reflection.ClassReferences;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.m_2;
import kotlinx.coroutines.scheduling.d_2;
import app.ntrip.setup.Idle;
import app.ntrip.setup.ShowToast;

import store.ExportStore;

import util.NullChecks;

/**
 * Form for the NtripRoverSetup profile held in NtripSetupViewModel2.state.
 */
public final class NtripRoverSetupFragment extends a0_2 implements MenuFragmentProvider {

    @Override
    public final View D(LayoutInflater inflater,
                        ViewGroup container
    ) {
        NullChecks.checkNotNullParameter("inflater", inflater);
        binding = NtripRoverSetupBinding.inflate(inflater, container);
        // The save menu is registered once per view (a registration on every resume would repeat it).
        requireActivity().addMenuProvider(this, getViewLifecycleOwner());
        BaseBundle bundle = this.h;
        // With no arguments, no store, no list or no entry at the index, the view model keeps the
        // state it already has.
        if (bundle != null) {
            int selectedProfileIndex = bundle.getInt("SelectedSetupIndex");
            NtripSetupViewModel2 viewModel = getViewModel();
            viewModel.getClass();
            ExportStore exportStore = SessionViewModel.getSession().coordinateTransform;
            if (exportStore != null) {
                List list = (List) exportStore.items;
                if (list != null) {
                    // The index must lie within the list, or List.get throws
                    // IndexOutOfBoundsException.
                    BaseRoverSetup baseRoverSetup = (BaseRoverSetup) list.get(selectedProfileIndex);
                    if (baseRoverSetup != null) {
                        // An entry of another setup type at this index is ignored, and the current
                        // state stays in place.
                        if (baseRoverSetup instanceof NtripRoverSetup) {
                            viewModel.state = (NtripRoverSetup) baseRoverSetup;
                        }
                    }
                }
            }
        }
        d_2 defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
        // The job is held in collectJob so it can be cancelled by hand, both when a later view
        // replaces it and in E.
        Job job = NullChecks.launch(NullChecks.coroutineScope(Dispatchers.getMain()), null, new CollectStatusLambda(this, null), 3);
        // Replace any collector left over from an earlier view
        Job previousJob = collectJob;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        collectJob = job;
        return (ScrollView) binding.rootView;
    }

    @Override
    public final void E() {
        F = true;
        // Cancelling here and clearing the field means the next D has no old collector to stop.
        Job job = collectJob;
        if (job != null) {
            job.cancel(null);
        }
        this.collectJob = null;
    }

    @Override
    public final void J() {
        // The fields are filled from the state once per view, so a resume after a pause keeps what
        // was typed.
        if (filledView == binding.rootView) {
            return;
        }
        filledView = binding.rootView;
        ((TextFieldBinding) binding.profileNameField).layoutField.setHint(s(R.string.profile));
        ((TextFieldBinding) binding.profileNameField).editText.setText(getViewModel().state.profileName);
        TextView profileNameEditText = ((TextFieldBinding) binding.profileNameField).editText;
        NullChecks.checkNotNullExpressionValue("binding.profileNameField.vET", profileNameEditText);
        // Each watcher is attached only after setText, so filling a field from the state does not
        // fire it. The same order holds for every field below.
        profileNameEditText.addTextChangedListener(new RoverTextWatcher(this, 0));
        ((TextFieldBinding) binding.addressField).layoutField.setHint(s(R.string.address));
        ((TextFieldBinding) binding.addressField).editText.setText(getViewModel().state.address);
        TextView addressEditText = ((TextFieldBinding) binding.addressField).editText;
        NullChecks.checkNotNullExpressionValue("binding.addressField.vET", addressEditText);
        addressEditText.addTextChangedListener(new RoverTextWatcher(this, 1));
        ((TextFieldBinding) binding.portField).layoutField.setHint(s(R.string.port));
        ((TextFieldBinding) binding.portField).editText.setText(getViewModel().state.port);
        ((TextFieldBinding) binding.portField).editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        TextView portEditText = ((TextFieldBinding) binding.portField).editText;
        NullChecks.checkNotNullExpressionValue("binding.portField.vET", portEditText);
        portEditText.addTextChangedListener(new RoverTextWatcher(this, 2));
        ((MountListBinding) binding.mountList).layoutField.setHint(s(R.string.mount_point));
        ((MountListBinding) binding.mountList).autoCompleteField.setText(getViewModel().state.mountPoint);
        ((MountListBinding) binding.mountList).autoCompleteField.setFocusableInTouchMode(true);
        ((MountListBinding) binding.mountList).autoCompleteField.setInputType(0x90);
        ((MountListBinding) binding.mountList).layoutField.setEndIconOnClickListener(new SwitchClickListener(3, this));
        ((MountListBinding) binding.mountList).autoCompleteField.setOnItemClickListener(new ItemClickListener(0, this));
        ((TextFieldBinding) binding.usernameField).layoutField.setHint(s(R.string.user_name));
        ((TextFieldBinding) binding.usernameField).editText.setText(getViewModel().state.username);
        TextView usernameEditText = ((TextFieldBinding) binding.usernameField).editText;
        NullChecks.checkNotNullExpressionValue("binding.usernameField.vET", usernameEditText);
        usernameEditText.addTextChangedListener(new RoverTextWatcher(this, 3));
        ((TextFieldBinding) binding.passwordField).layoutField.setHint(s(R.string.password));
        ((TextFieldBinding) binding.passwordField).editText.setText(getViewModel().state.password);
        ((TextFieldBinding) binding.passwordField).editText.setInputType(129);
        TextView passwordEditText = ((TextFieldBinding) binding.passwordField).editText;
        NullChecks.checkNotNullExpressionValue("binding.passwordField.vET", passwordEditText);
        passwordEditText.addTextChangedListener(new RoverTextWatcher(this, 4));
        F = true;
    }

    /**
     * The delegate is resolved on first call, and later calls get the same instance.
     */
    public final NtripSetupViewModel2 getViewModel() {
        return (NtripSetupViewModel2) viewModelDelegate.getValue();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu,
                                          MenuInflater menuInflater
    ) {
        NullChecks.checkNotNullParameter("menu", menu);
        NullChecks.checkNotNullParameter("menuInflater", menuInflater);
        // onOptionsItemSelected reacts only to menu_save and android.R.id.home.
        menuInflater.inflate(R.menu.menu_accept, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        NullChecks.checkNotNullParameter("menuItem", menuItem);
        int id = menuItem.getItemId();
        if (id == R.id.menu_save) {
            // Saving runs in the fragment's lifecycleScope, so it is cancelled with the fragment.
            // It does not navigate up here.
            LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = FragmentScopes.lifecycleScope(this);
            d_2 defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
            NullChecks.launch(lifecycleCoroutineScopeImpl, m_2.a, new SaveSetupLambda(this, null), 2);
        } else if (id == android.R.id.home) {
            NullChecks.findNavController(this).navigateUp();
        }
        // Every item is reported as handled, including items that match neither branch.
        return true;
    }

    /** Shows caster errors, and offers the fetched mount points in the mount point list. */
    public final void handleEvent(Object event) {
        if (event instanceof ShowToast) {
            Toast.makeText(requireContext(), ((ShowToast) event).message, Toast.LENGTH_SHORT).show();
        } else if (event instanceof Idle) {
            ((MountListBinding) binding.mountList).autoCompleteField.setAdapter(new ArrayAdapter<SourceEntry>(requireContext(), R.layout.item_drop_down, new ArrayList<SourceEntry>((List<SourceEntry>) (List) getViewModel().entries)));
            ((MountListBinding) binding.mountList).autoCompleteField.showDropDown();
        }
    }

    public static final int DEFAULT_INDEX = 0;
    /** The view whose fields J has filled. */
    public View filledView;
    /**
     * Non-null only between D and E.
     */
    public Job collectJob;
    /**
     * Assigned in D. J and the menu handlers read it, so they must not run before D.
     */
    public NtripRoverSetupBinding binding;
    public final c1_2 viewModelDelegate;

    public NtripRoverSetupFragment() {
        ActivityStoreProvider ownerProducer = new ActivityStoreProvider(6, this);
        // One vmLazy feeds the store, factory and default-factory lambdas, so all three resolve
        // against the same owner.
        LazyValue vmLazy = FlowUtils.lazy(3, new StoreOwnerLambda(ownerProducer, 11));
        viewModelDelegate = FragmentScopes.createViewModelLazy(this,
                ClassReferences.get(NtripSetupViewModel2.class),
                new StoreLambda(vmLazy, 11),
                new FactoryLambda(vmLazy, 11),
                new DefaultFactoryFunction(this, vmLazy, 11)
        );
    }
}
