/*
 * Edits one NTRIP base setup from the session's setup store and writes the result back.
 * onCreateView inflates the binding, registers the save menu and, when the arguments carry
 * "SelectedSetupIndex", copies that store entry into the view model's state if it is an
 * NtripBaseSetup. onResume fills the six fields from that state once per view and attaches a
 * BaseTextWatcher to each field. On save, onMenuItemSelected reads the field texts, builds a new
 * NtripBaseSetup, puts it in place of the entry with the loaded state's id, and then navigates up.
 * The state lives in a view model scoped to this fragment, so it outlasts the view.
 */
package com.drabevik.survey.setup;

import app.ntrip.setup.BaseTextWatcher;
import app.ntrip.setup.NtripBaseSetupViewModel;

import android.os.BaseBundle;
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
import androidx.navigation.fragment.NavHostFragment;

import app.project.DefaultFactoryFunction;

import app.rtk.BaseRoverSetup;
import app.rtk.BaseCorrections;
import app.rtk.NtripBaseSetup;

import app.session.SessionViewModel;


import app.ui.SwitchClickListener;

import app.ui.binding.MountListBinding;
import app.ui.binding.NtripRoverSetupBinding;
import app.ui.binding.TextFieldBinding;

import base.BaseFragment;

import com.fenmelin.app.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import store.ExportStore;

/**
 * As a MenuProvider, it receives onCreateMenu and onMenuItemSelected from the activity while
 * registered.
 */
public final class NtripBaseSetupFragment extends BaseFragment implements MenuProvider {    public NtripRoverSetupBinding binding;
    public static final int DEFAULT_INDEX = 0;
    /** The view whose fields onResume has filled. */
    public View filledView;
    /**
     * The view model is created in this fragment's store, so state survives a recreated view.
     */
    public final Lazy viewModel;

    public NtripBaseSetupFragment() {
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NtripBaseSetupViewModel.class),
                () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
                () -> owner.getValue() instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE,
                new DefaultFactoryFunction(this, owner, 10));
    }

    public final NtripBaseSetupViewModel getViewModel() {
        return (NtripBaseSetupViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // A new binding comes with each view, so its rootView no longer matches filledView and
        // onResume fills the new fields.
        this.binding = NtripRoverSetupBinding.inflate(layoutInflater, viewGroup);
        // The save menu is registered once per view (a registration on every resume would repeat it).
        requireActivity().addMenuProvider(this, getViewLifecycleOwner());
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // Load the setup chosen in the list into the view model
            int i = bundle.getInt("SelectedSetupIndex");
            NtripBaseSetupViewModel viewModel = getViewModel();
            viewModel.getClass();
            Object obj;
            ExportStore store = SessionViewModel.getSession().setupStore;
            if (store != null) {
                obj = store.items;
                if (obj != null) {
                    // List.get throws if the index is outside the store's items.
                    obj = (BaseRoverSetup) ((List) obj).get(i);
                    // An entry of any other setup type leaves state as it was.
                    if (obj != null && obj instanceof NtripBaseSetup) {
                        viewModel.state = (NtripBaseSetup) obj;
                    }
                }
            }
        }
        // The binding's root is a ScrollView.
        return (ScrollView) this.binding.rootView;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        // menu_accept supplies the menu_save item handled below.
        menuInflater.inflate(R.menu.menu_accept, menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        // Save falls through to the navigateUp shared with the home button; any other item returns
        // true without navigating.
        if (itemId == R.id.menu_save) {
            NtripBaseSetupViewModel viewModel = getViewModel();
            String profileName = String.valueOf(((TextFieldBinding) this.binding.profileNameField).editText.getText());
            String address = String.valueOf(((TextFieldBinding) this.binding.addressField).editText.getText());
            String port = String.valueOf(((TextFieldBinding) this.binding.portField).editText.getText());
            String mountPoint = ((MountListBinding) this.binding.mountList).autoCompleteField.getText().toString();
            String username = String.valueOf(((TextFieldBinding) this.binding.usernameField).editText.getText());
            String password = String.valueOf(((TextFieldBinding) this.binding.passwordField).editText.getText());
            viewModel.getClass();
            Intrinsics.checkNotNullParameter(mountPoint, "mountPoint");
            // The six typed values fill the leading arguments; the trailing ones are fixed
            // constants, not taken from the edited state.
            NtripBaseSetup ntripBaseSetup = new NtripBaseSetup(profileName, address, port, mountPoint, username, password, null, 0, BaseCorrections.RTCM3_MSM3, 192);
            ExportStore store = SessionViewModel.getSession().setupStore;
            if (store != null) {
                // The loaded state's id picks which entry is replaced; with no store nothing is
                // saved, but the fragment still navigates up.
                store.replaceSetup(ntripBaseSetup, viewModel.state.id);
            }
        } else if (itemId != android.R.id.home) {
            return true;
        }
        // Returns to the setup list after a save or on home.
        NavHostFragment.findNavController(this).navigateUp();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The fields are filled from the state once per view, so a resume after a pause keeps what
        // was typed.
        if (filledView == binding.rootView) {
            return;
        }
        // Recording the view also keeps a second set of watchers from being attached to the same
        // fields on a later resume.
        filledView = binding.rootView;
        ((TextFieldBinding) this.binding.profileNameField).layoutField.setHint(getString(R.string.profile));
        ((TextFieldBinding) this.binding.profileNameField).editText.setText(getViewModel().state.profileName);
        TextView textView = ((TextFieldBinding) this.binding.profileNameField).editText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.profileNameField.vET");
        // Each watcher is added after its setText, so filling a field from state does not fire
        // that watcher. Watchers 0 to 5 follow the field order: profile name, address, port, mount
        // point, user name, password.
        textView.addTextChangedListener(new BaseTextWatcher(this, 0));
        ((TextFieldBinding) this.binding.addressField).layoutField.setHint(getString(R.string.address));
        ((TextFieldBinding) this.binding.addressField).editText.setText(getViewModel().state.address);
        textView = ((TextFieldBinding) this.binding.addressField).editText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.addressField.vET");
        textView.addTextChangedListener(new BaseTextWatcher(this, 1));
        ((TextFieldBinding) this.binding.portField).layoutField.setHint(getString(R.string.port));
        ((TextFieldBinding) this.binding.portField).editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        ((TextFieldBinding) this.binding.portField).editText.setText(getViewModel().state.port);
        textView = ((TextFieldBinding) this.binding.portField).editText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.portField.vET");
        textView.addTextChangedListener(new BaseTextWatcher(this, 2));
        ((MountListBinding) this.binding.mountList).layoutField.setHint(getString(R.string.mount_point));
        ((MountListBinding) this.binding.mountList).autoCompleteField.setText(getViewModel().state.mountPoint);
        ((MountListBinding) this.binding.mountList).autoCompleteField.setFocusableInTouchMode(true);
        ((MountListBinding) this.binding.mountList).autoCompleteField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        ((MountListBinding) this.binding.mountList).layoutField.setEndIconOnClickListener(new SwitchClickListener(2, this));
        // The mount point is read from MountListBinding's autocomplete field, not from a
        // TextFieldBinding, and its watcher is number 3.
        TextView textView2 = ((MountListBinding) this.binding.mountList).autoCompleteField;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.mountList.vET");
        textView2.addTextChangedListener(new BaseTextWatcher(this, 3));
        ((TextFieldBinding) this.binding.usernameField).layoutField.setHint(getString(R.string.user_name));
        ((TextFieldBinding) this.binding.usernameField).editText.setText(getViewModel().state.username);
        textView = ((TextFieldBinding) this.binding.usernameField).editText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.usernameField.vET");
        textView.addTextChangedListener(new BaseTextWatcher(this, 4));
        ((TextFieldBinding) this.binding.passwordField).layoutField.setHint(getString(R.string.password));
        ((TextFieldBinding) this.binding.passwordField).editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ((TextFieldBinding) this.binding.passwordField).editText.setText(getViewModel().state.password);
        // The password field gets watcher 5 after its text is set from state, like the other
        // fields.
        textView2 = ((TextFieldBinding) this.binding.passwordField).editText;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.passwordField.vET");
        textView2.addTextChangedListener(new BaseTextWatcher(this, 5));
    }
}
