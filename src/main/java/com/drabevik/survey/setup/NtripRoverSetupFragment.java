/*
 * Edits one NTRIP rover profile held in the view model's state. onCreateView binds the layout and
 * registers the menu. It also loads the profile picked by the "SelectedSetupIndex" argument from
 * the session's setup store, and starts a main-thread collector coroutine kept in collectJob.
 * onResume copies the state into the text and mount point fields once per view and attaches a
 * watcher to each text field. The save item runs SaveSetupLambda and home navigates up, while
 * handleEvent turns ShowToast events into toasts and Idle events into a mount point drop-down
 * built from the view model's entries.
 */
package com.drabevik.survey.setup;

import app.ntrip.setup.CollectStatusLambda;
import app.ntrip.setup.ItemClickListener;
import app.ntrip.setup.NtripRoverSetupViewModel;
import app.ntrip.setup.RoverTextWatcher;
import app.ntrip.setup.SaveSetupLambda;
import app.project.DefaultFactoryFunction;
import app.rtk.BaseRoverSetup;
import app.rtk.NtripRoverSetup;
import app.session.SessionViewModel;
import app.ui.SwitchClickListener;
import app.ui.binding.MountListBinding;
import app.ui.binding.NtripRoverSetupBinding;
import app.ui.binding.TextFieldBinding;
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

import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;

import base.BaseFragment;

import com.fenmelin.app.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import app.ntrip.setup.Idle;
import app.ntrip.setup.ShowToast;

import store.ExportStore;

/**
 * Form for the NtripRoverSetup profile held in NtripRoverSetupViewModel.state.
 */
public final class NtripRoverSetupFragment extends BaseFragment implements MenuProvider {

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container
    ) {
        // Only the inflater is checked; container may be null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // binding is assigned first because every later step, and onResume, reads it.
        binding = NtripRoverSetupBinding.inflate(inflater, container);
        // The save menu is registered once per view (a registration on every resume would repeat it).
        requireActivity().addMenuProvider(this, getViewLifecycleOwner());
        // Without arguments the view model keeps whatever state it already had.
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 when the key is absent, so a missing index selects the first stored
            // profile.
            int selectedProfileIndex = bundle.getInt("SelectedSetupIndex");
            NtripRoverSetupViewModel viewModel = getViewModel();
            viewModel.getClass();
            ExportStore exportStore = SessionViewModel.getSession().setupStore;
            if (exportStore != null) {
                List list = (List) exportStore.items;
                if (list != null) {
                    // The index must lie inside the store's list, or get throws
                    // IndexOutOfBoundsException before any state is set.
                    BaseRoverSetup baseRoverSetup = (BaseRoverSetup) list.get(selectedProfileIndex);
                    if (baseRoverSetup != null) {
                        // A stored profile of another BaseRoverSetup subclass leaves the state
                        // unchanged.
                        if (baseRoverSetup instanceof NtripRoverSetup) {
                            viewModel.state = (NtripRoverSetup) baseRoverSetup;
                        }
                    }
                }
            }
        }
        // The job is held in collectJob so it can be cancelled by hand, both when a later view
        // replaces it and in onDestroy.
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectStatusLambda(this, null));
        // Replace any collector left over from an earlier view
        Job previousJob = collectJob;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        collectJob = job;
        // The root is returned as the ScrollView that rootView holds.
        return (ScrollView) binding.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling here and clearing the field means the next onCreateView has no old collector to stop.
        Job job = collectJob;
        if (job != null) {
            job.cancel(null);
        }
        this.collectJob = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The fields are filled from the state once per view, so a resume after a pause keeps what
        // was typed.
        if (filledView == binding.rootView) {
            return;
        }
        // Recorded before filling, so a view made by a later onCreateView differs from filledView
        // and is filled again with fresh watchers.
        filledView = binding.rootView;
        ((TextFieldBinding) binding.profileNameField).layoutField.setHint(getString(R.string.profile));
        ((TextFieldBinding) binding.profileNameField).editText.setText(getViewModel().state.profileName);
        TextView profileNameEditText = ((TextFieldBinding) binding.profileNameField).editText;
        Intrinsics.checkNotNullExpressionValue(profileNameEditText, "binding.profileNameField.vET");
        // Each setText comes before its addTextChangedListener, so filling from the state does not
        // trigger the watcher; the second argument, 0 to 4 across the five fields, is the only
        // difference between the watchers.
        profileNameEditText.addTextChangedListener(new RoverTextWatcher(this, 0));
        ((TextFieldBinding) binding.addressField).layoutField.setHint(getString(R.string.address));
        ((TextFieldBinding) binding.addressField).editText.setText(getViewModel().state.address);
        TextView addressEditText = ((TextFieldBinding) binding.addressField).editText;
        Intrinsics.checkNotNullExpressionValue(addressEditText, "binding.addressField.vET");
        addressEditText.addTextChangedListener(new RoverTextWatcher(this, 1));
        ((TextFieldBinding) binding.portField).layoutField.setHint(getString(R.string.port));
        ((TextFieldBinding) binding.portField).editText.setText(getViewModel().state.port);
        ((TextFieldBinding) binding.portField).editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The port field is set to numeric input before its watcher is attached, so only digits
        // reach the watcher from then on.
        TextView portEditText = ((TextFieldBinding) binding.portField).editText;
        Intrinsics.checkNotNullExpressionValue(portEditText, "binding.portField.vET");
        portEditText.addTextChangedListener(new RoverTextWatcher(this, 2));
        ((MountListBinding) binding.mountList).layoutField.setHint(getString(R.string.mount_point));
        ((MountListBinding) binding.mountList).autoCompleteField.setText(getViewModel().state.mountPoint);
        ((MountListBinding) binding.mountList).autoCompleteField.setFocusableInTouchMode(true);
        ((MountListBinding) binding.mountList).autoCompleteField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        ((MountListBinding) binding.mountList).layoutField.setEndIconOnClickListener(new SwitchClickListener(3, this));
        ((MountListBinding) binding.mountList).autoCompleteField.setOnItemClickListener(new ItemClickListener(0, this));
        ((TextFieldBinding) binding.usernameField).layoutField.setHint(getString(R.string.user_name));
        ((TextFieldBinding) binding.usernameField).editText.setText(getViewModel().state.username);
        TextView usernameEditText = ((TextFieldBinding) binding.usernameField).editText;
        Intrinsics.checkNotNullExpressionValue(usernameEditText, "binding.usernameField.vET");
        usernameEditText.addTextChangedListener(new RoverTextWatcher(this, 3));
        ((TextFieldBinding) binding.passwordField).layoutField.setHint(getString(R.string.password));
        ((TextFieldBinding) binding.passwordField).editText.setText(getViewModel().state.password);
        ((TextFieldBinding) binding.passwordField).editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The password field gets the class-text plus password variation flags, so its text is
        // masked.
        TextView passwordEditText = ((TextFieldBinding) binding.passwordField).editText;
        Intrinsics.checkNotNullExpressionValue(passwordEditText, "binding.passwordField.vET");
        passwordEditText.addTextChangedListener(new RoverTextWatcher(this, 4));
    }

    public final NtripRoverSetupViewModel getViewModel() {
        // The first call creates or fetches the view model through the lazy; later calls return
        // the same instance.
        return (NtripRoverSetupViewModel) viewModelDelegate.getValue();
    }

    @Override
    public final void onCreateMenu(Menu menu,
                                          MenuInflater menuInflater
    ) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        // onMenuItemSelected reacts only to menu_save and android.R.id.home.
        menuInflater.inflate(R.menu.menu_accept, menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        int id = menuItem.getItemId();
        if (id == R.id.menu_save) {
            // Saving runs in the fragment's lifecycle scope on the main dispatcher, so the save
            // coroutine is cancelled when the fragment's lifecycle is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new SaveSetupLambda(this, null));
        } else if (id == android.R.id.home) {
            NavHostFragment.findNavController(this).navigateUp();
        }
        // true is returned for every item, including ones neither branch handles, so the selection
        // is always treated as consumed.
        return true;
    }

    /** Shows caster errors, and offers the fetched mount points in the mount point list. */
    public final void handleEvent(Object event) {
        // Events that are neither ShowToast nor Idle are ignored; for Idle the entries are copied
        // into a new ArrayList for the adapter, and the drop-down is opened at once.
        if (event instanceof ShowToast) {
            Toast.makeText(requireContext(), ((ShowToast) event).message, Toast.LENGTH_SHORT).show();
        } else if (event instanceof Idle) {
            ((MountListBinding) binding.mountList).autoCompleteField.setAdapter(new ArrayAdapter<SourceEntry>(requireContext(), R.layout.item_drop_down, new ArrayList<SourceEntry>((List<SourceEntry>) (List) getViewModel().entries)));
            ((MountListBinding) binding.mountList).autoCompleteField.showDropDown();
        }
    }

    public static final int DEFAULT_INDEX = 0;
    /** The view whose fields onResume has filled. */
    public View filledView;
    /**
     * Non-null only between onCreateView and onDestroy.
     */
    public Job collectJob;
    /**
     * Assigned in onCreateView. onResume and the menu handlers read it, so they must not run before
     * onCreateView.
     */
    public NtripRoverSetupBinding binding;
    /**
     * Yields the NtripRoverSetupViewModel on the first getValue; nothing is created in the
     * constructor.
     */
    public final Lazy viewModelDelegate;

    public NtripRoverSetupFragment() {
        // One owner lazy feeds the store, creation extras and default-factory producers, so all
        // three resolve against the same owner.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        // The store producer uses the fragment itself as owner, so the view model lives in this
        // fragment's ViewModelStore and survives view re-creation but not the fragment.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(NtripRoverSetupViewModel.class),
                () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
                () -> owner.getValue() instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE,
                new DefaultFactoryFunction(this, owner, 11)
        );
    }
}
