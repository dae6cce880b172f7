/*
 * Edits one radio rover profile held in the view model's state. onCreateView inflates the layout
 * and looks up each required child view in turn. It builds the binding only when all are found,
 * and otherwise throws a NullPointerException naming the first missing id. It then registers the
 * menu and loads the RadioSetup picked by the "SelectedSetupIndex" argument. onResume fills the
 * name, frequency and power fields once per view. Save reads the fields straight from the views,
 * parses them into a new RadioSetup, replaces the store entry with the state's id and navigates
 * up.
 */
package com.drabevik.survey.setup;

import app.ntrip.setup.ItemClickListener;
import app.ntrip.setup.RadioSetupViewModel;
import app.ntrip.setup.RadioTextWatcher;
import app.project.DefaultFactoryFunction;
import app.rtk.BaseRoverSetup;
import app.rtk.PowerLevel;
import app.rtk.RadioSetup;
import app.session.SessionViewModel;
import app.ui.binding.MountListBinding;
import app.ui.binding.TextFieldBinding;
import app.ui.binding.RadioSetupBinding;

import android.content.Context;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import base.BaseFragment;

import com.fenmelin.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import store.ExportStore;

/**
 * Form for the RadioSetup profile held in RadioSetupViewModel.state. onResume and the save handler
 * use binding.profileNameField for the name, binding.frequencyField for the frequency and
 * binding.powerList for the power list.
 */
public final class RadioRoverSetupFragment extends BaseFragment implements MenuProvider {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the returned view is attached to container by the fragment
        // machinery, not here.
        View content = inflater.inflate(R.layout.fragment_radio_rover_setup, container, false);
        // missingId holds the id of the view being looked up and is reassigned before each
        // lookup. The exception at the end therefore names the first view that is missing.
        int missingId = R.id.buttonDelete;
        // buttonDelete is required: without it no binding is built.
        Button button = (Button)ViewBindings.findChildViewById(content, R.id.buttonDelete);
        if (button != null) {
            missingId = R.id.frequencyField;
            View frequencyView = ViewBindings.findChildViewById(content, R.id.frequencyField);
            if (frequencyView != null) {
                // The inner ids are tracked apart from missingId because they are looked up inside
                // frequencyView, and their error name is resolved through frequencyView's
                // resources.
                int frequencyChildId = R.id.vET;
                TextInputEditText frequencyEditText = (TextInputEditText)ViewBindings.findChildViewById(frequencyView, R.id.vET);
                if (frequencyEditText != null) {
                    // The frequency field's root must be a FrameLayout, or this cast throws
                    // ClassCastException.
                    FrameLayout frequencyRootView = (FrameLayout)frequencyView;
                    frequencyChildId = R.id.vTIL;
                    TextInputLayout frequencyLayoutField = (TextInputLayout)ViewBindings.findChildViewById(frequencyView, R.id.vTIL);
                    if (frequencyLayoutField != null) {
                        // The frequency binding is assembled by hand from its two children, while
                        // the name and power bindings come from bind().
                        TextFieldBinding frequencyField = new TextFieldBinding(frequencyEditText, frequencyLayoutField);
                        missingId = R.id.patternNameField;
                        View nameView = ViewBindings.findChildViewById(content, R.id.patternNameField);
                        if (nameView != null) {
                            TextFieldBinding nameField = TextFieldBinding.bind(nameView);
                            missingId = R.id.powerList;
                            View powerView = ViewBindings.findChildViewById(content, R.id.powerList);
                            if (powerView != null) {
                                MountListBinding powerList = MountListBinding.bind(powerView);
                                // binding is only assigned here, after every required view exists,
                                // so any throw below leaves the field as it was.
                                binding = new RadioSetupBinding((ScrollView) content, button, frequencyField, nameField, powerList);
                                // The save menu is registered once per view (a registration on
                                // every resume would repeat it).
                                requireActivity().addMenuProvider(this, getViewLifecycleOwner());
                                BaseBundle bundle = getArguments();
                                if (bundle != null) {
                                    // getInt yields 0 when the key is absent, so a missing index
                                    // selects the first stored profile.
                                    int setupIndex = bundle.getInt("SelectedSetupIndex");
                                    RadioSetupViewModel vm = getViewModel();
                                    vm.getClass();
                                    ExportStore store = SessionViewModel.getSession().setupStore;
                                    if (store != null) {
                                        List data = (List)store.items;
                                        if (data != null) {
                                            // The index must lie inside the store's list, or get
                                            // throws IndexOutOfBoundsException.
                                            BaseRoverSetup item = (BaseRoverSetup)data.get(setupIndex);
                                            if (item != null) {
                                                // A stored profile of another subclass leaves the
                                                // state unchanged.
                                                if (item instanceof RadioSetup) {
                                                    vm.state = (RadioSetup)item;
                                                }
                                            }
                                        }
                                    }
                                }
                                // The root returned is the inflated layout, cast to ScrollView
                                // when the binding was built.
                                return binding.root;
                            }
                        }
                        // Reached when the name or power view is missing, so missingId holds
                        // patternNameField or powerList.
                        String missingName = content.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
                    }
                }

                // Reached when vET or vTIL is missing inside the frequency view.
                String missingName = frequencyView.getResources().getResourceName(frequencyChildId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingName));
            }
        }

        // Reached when buttonDelete or frequencyField is missing at the top level.
        String missingName = content.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The fields are filled from the state once per view, so a resume after a pause keeps what
        // was typed.
        if (filledView == binding.root) {
            return;
        }
        // Recorded before filling, so a view from a later onCreateView is filled again.
        filledView = binding.root;
        binding.profileNameField.layoutField.setHint(getString(R.string.profile_name));
        binding.profileNameField.editText.setText(getViewModel().state.profileName);
        TextView profileNameEditText = binding.profileNameField.editText;
        Intrinsics.checkNotNullExpressionValue(profileNameEditText, "binding.patternNameField.vET");
        profileNameEditText.addTextChangedListener(new RadioTextWatcher(this, 0));
        binding.frequencyField.layoutField.setHint(getString(R.string.frequency_mhz));
        // The frequency is shown as text and parsed back with Double.parseDouble on save.
        binding.frequencyField.editText.setText(String.valueOf(getViewModel().state.frequencyMhz));
        TextView frequencyEditText = binding.frequencyField.editText;
        Intrinsics.checkNotNullExpressionValue(frequencyEditText, "binding.frequencyField.vET");
        frequencyEditText.addTextChangedListener(new RadioTextWatcher(this, 1));
        binding.powerList.layoutField.setHint(getString(R.string.power_w));
        // Passing false stops the AutoCompleteTextView from filtering or opening its list for this
        // programmatic text.
        binding.powerList.autoCompleteField.setText(getViewModel().state.power.getLabel(), false);
        AutoCompleteTextView powerField = binding.powerList.autoCompleteField;
        Context context = requireContext();
        // Labels follow PowerLevel.values() declaration order, so drop-down position i is the i-th
        // enum constant.
        PowerLevel[] levels = PowerLevel.values();
        ArrayList<String> labels = new ArrayList<>(levels.length);
        for (PowerLevel level : levels) {
            labels.add(level.getLabel());
        }
        powerField.setAdapter(new ArrayAdapter<>(context, R.layout.item_drop_down, labels));
        // The power field has no text watcher; save reads whatever label is shown at that moment.
        binding.powerList.autoCompleteField.setOnItemClickListener(new ItemClickListener(1, this));
    }

    public final RadioSetupViewModel getViewModel() {
        return (RadioSetupViewModel)this.viewModelDelegate.getValue();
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
        int id = menuItem.getItemId();
        // Save builds its result from the views' current text, not from the view model's state.
        if (id == R.id.menu_save) {
            RadioSetupViewModel vm = getViewModel();
            String profileName = String.valueOf(binding.profileNameField.editText.getText());
            // Empty or non-numeric frequency text is refused with a message before anything is
            // written, and the form stays.
            double frequencyMhz;
            try {
                // Leading and trailing whitespace is trimmed, so " 450.125 " gives 450.125, while
                // "" or "abc" throws NumberFormatException.
                frequencyMhz = Double.parseDouble(String.valueOf(binding.frequencyField.editText.getText()));
            } catch (NumberFormatException e) {
                Toast.makeText(requireContext(), R.string.frequency_is_wrong, Toast.LENGTH_SHORT).show();
                return true;
            }
            // The shown label is matched exactly against each level's label.
            String powerLabel = binding.powerList.autoCompleteField.getText().toString();
            // Falls back to Normal when no power level carries this label
            PowerLevel power;
            try {
                PowerLevel[] levels = PowerLevel.values();
                int length = levels.length;
                int i = 0;
                // Linear search for the first level whose label equals the text; when i reaches
                // the array length, no label matched and the throw below hands control to the
                // catch.
                while (true) {
                    if (i >= length) {
                        throw new NoSuchElementException("Array contains no element matching the predicate.");
                    }
                    power = levels[i];
                    if (Intrinsics.areEqual(power.getLabel(), powerLabel)) {
                        break;
                    }
                    i++;
                }
            } catch (NoSuchElementException e) {
                // For example, text cleared by the user matches no label and saves as Normal.
                power = PowerLevel.Normal;
            }

            // A new RadioSetup is built and vm.state is not modified, so its id still names the
            // entry loaded in onCreateView.
            RadioSetup setup = new RadioSetup(profileName, frequencyMhz, power, null, 8);
            // The store entry is addressed by the id of the state loaded in onCreateView, not by anything
            // in the new setup. With no store nothing is written, but the screen still navigates up.
            ExportStore store = SessionViewModel.getSession().setupStore;
            if (store != null) {
                store.replaceSetup(setup, vm.state.id);
            }
        } else if (id != android.R.id.home) {
            // Items other than save and home are consumed without doing anything.
            return true;
        }

        // Reached after a save with a valid frequency, or for home.
        NavHostFragment.findNavController(this).navigateUp();
        return true;
    }

    public static final int DEFAULT_INDEX = 0;
    /** The view whose fields onResume has filled. */
    public View filledView;
    /**
     * Assigned in onCreateView only once all required views exist. onResume and the save handler must
     * not run before that.
     */
    public RadioSetupBinding binding;
    /**
     * Yields the RadioSetupViewModel on the first getValue.
     */
    public final Lazy viewModelDelegate;

    public RadioRoverSetupFragment() {
        // One owner lazy feeds the store, creation extras and default-factory producers, so all
        // three resolve against the same owner.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        // The store producer uses the fragment itself as owner, so the view model is scoped to
        // this fragment rather than to its activity.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RadioSetupViewModel.class),
                () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
                () -> owner.getValue() instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE,
                new DefaultFactoryFunction(this, owner, 12));
    }
}
