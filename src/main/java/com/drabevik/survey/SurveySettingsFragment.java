/*
 * Fragment for two survey settings. onCreateView binds the form views into settingsBinding,
 * onViewCreated fills them from the session's survey settings, and canNavigateBack parses the
 * occupation time, copies both values into the session and saves them as an INI-style text file.
 * The epoch filter has three encodings: spinner positions 0..2, stored session values 3..1 and
 * file values 1..3, so position 0 becomes stored 3 and file value 1. Every method after
 * onCreateView requires settingsBinding to be non-null, so they must run before onDestroyView
 * clears it.
 */
package com.drabevik.survey;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.binding.FormBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.fenmelin.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.survey.settings.SurveySettingsData;

import java.io.File;

import app.project.DefaultFactoryFunction;

import kotlin.jvm.internal.Reflection;

import app.session.SessionViewModel;
import session.SessionAwareFragment;

import storage.AppStorageLocation;
import storage.SettingsFile;

import kotlin.text.StringsKt;

import app.survey.ui.BaseSurveyComponent;

import app.io.StringUtils;

/**
 * Edits the survey occupation time and epoch filter held in the session settings. canNavigateBack stores
 * both and writes them to survey_settings.ini.
 */
public final class SurveySettingsFragment extends Fragment implements SessionAwareFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; methods reading it assert non-null through
     * Intrinsics.checkNotNull.
     */
    public FormBinding settingsBinding;
    /**
     * Delegate that yields the BaseSurveyComponent; the instance is created on the first getValue,
     * not here.
     */
    public final Lazy settingsViewModel;

    public SurveySettingsFragment() {
        // The view model owner is this fragment, resolved lazily
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        // The model lives in this fragment's own ViewModelStore, so it is dropped with the
        // fragment rather than shared with the activity.
        this.settingsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BaseSurveyComponent.class),
                () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
                () -> owner.getValue() instanceof HasDefaultViewModelProviderFactory factoryOwner ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE,
                new DefaultFactoryFunction(this, owner, 8));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_survey_settings, container, false);
        // missingId is moved forward before each lookup, so the exception below names the first
        // view the layout lacks.
        int missingId = R.id.editOccupationTime;
        TextInputEditText editOccupationTime = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.editOccupationTime);
        if (editOccupationTime != null) {
            missingId = R.id.spinnerEpochFilter;
            Spinner spinnerEpochFilter = (Spinner) ViewBindings.findChildViewById(root, R.id.spinnerEpochFilter);
            if (spinnerEpochFilter != null) {
                missingId = R.id.textEpochFilter;
                TextView textEpochFilter = (TextView) ViewBindings.findChildViewById(root, R.id.textEpochFilter);
                if (textEpochFilter != null) {
                    missingId = R.id.textOccupationTime;
                    TextInputLayout textOccupationTime = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.textOccupationTime);
                    if (textOccupationTime != null) {
                        missingId = R.id.textOccupationTimeTitle;
                        TextView textOccupationTimeTitle = (TextView) ViewBindings.findChildViewById(root, R.id.textOccupationTimeTitle);
                        if (textOccupationTimeTitle != null) {
                            // The cast assumes fragment_survey_settings has a LinearLayout root;
                            // any other root throws ClassCastException.
                            LinearLayout rootLayout = (LinearLayout) root;
                            // Field c holds the occupation time editor and field d the epoch
                            // filter spinner, as onViewCreated and canNavigateBack read them back.
                            this.settingsBinding = new FormBinding(rootLayout, editOccupationTime, spinnerEpochFilter, textEpochFilter, textOccupationTime, textOccupationTimeTitle, 3);
                            return rootLayout;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, onViewCreated or canNavigateBack would fail their non-null checks until the
        // next onCreateView.
        this.settingsBinding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FormBinding fragmentSurveySettingsBinding = this.settingsBinding;
        Intrinsics.checkNotNull(fragmentSurveySettingsBinding);
        // The same field c is read back as the occupation text in canNavigateBack.
        TextView occupationTimeText = (TextInputEditText) fragmentSurveySettingsBinding.c;
        ((BaseSurveyComponent) this.settingsViewModel.getValue()).getClass();
        // The text is refilled from the session each time the view is created, so edits that never
        // passed canNavigateBack are lost when the view is recreated.
        occupationTimeText.setText("" + SessionViewModel.getSession().surveySettings.occupationTime);
        // The view model's getValue here only makes sure it exists; the settings themselves come
        // from SessionViewModel.getSession().
        BaseSurveyComponent baseSurveyComponent = (BaseSurveyComponent) this.settingsViewModel.getValue();
        Context context = requireContext();
        baseSurveyComponent.getClass();
        // This order fixes the spinner positions: 0 is fix only, 1 is fix or float, 2 is all
        // epochs. The mapping below and the one in canNavigateBack both depend on it.
        ArrayAdapter adapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, new String[]{context.getString(R.string.use_fix_only), context.getString(R.string.use_fix_or_float), context.getString(R.string.use_all_epochs)});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        FormBinding fragmentSurveySettingsBinding2 = this.settingsBinding;
        Intrinsics.checkNotNull(fragmentSurveySettingsBinding2);
        ((Spinner) fragmentSurveySettingsBinding2.d).setAdapter(adapter);
        FormBinding fragmentSurveySettingsBinding3 = this.settingsBinding;
        Intrinsics.checkNotNull(fragmentSurveySettingsBinding3);
        Spinner spinner = (Spinner) fragmentSurveySettingsBinding3.d;
        ((BaseSurveyComponent) this.settingsViewModel.getValue()).getClass();
        // A stored value of 0 reaches throw null, which raises NullPointerException.
        int epochFilter = SessionViewModel.getSession().surveySettings.epochFilter;
        StringUtils.checkSetterValue("epochFilter", epochFilter);
        if (epochFilter == 0) {
            throw null;
        }
        // Stored filter values 1..3 map to spinner positions 2..0
        int position = switch (epochFilter - 1) {
            case 0 -> 3;
            case 1 -> 2;
            case 2 -> 1;
            // Any stored value outside 1..3 throws NoWhenBranchMatchedException instead of falling back
            // to a default.
            default -> throw new NoWhenBranchMatchedException();
        } - 1;
        // For stored values 1..3 the result is 2..0, so this clamp does not change it.
        if (position < 0) {
            position = 0;
        }
        // Example: stored 1 gives case 0, then 3 - 1 = 2, selecting use_all_epochs; stored 3 gives
        // 1 - 1 = 0, selecting use_fix_only.
        spinner.setSelection(position);
    }

    @Override
    public final boolean canNavigateBack() {
        FormBinding fragmentSurveySettingsBinding = this.settingsBinding;
        Intrinsics.checkNotNull(fragmentSurveySettingsBinding);
        int selectedItemPosition = ((Spinner) fragmentSurveySettingsBinding.d).getSelectedItemPosition();
        FormBinding fragmentSurveySettingsBinding2 = this.settingsBinding;
        Intrinsics.checkNotNull(fragmentSurveySettingsBinding2);
        String occupationText = String.valueOf(((TextInputEditText) fragmentSurveySettingsBinding2.c).getText());
        ((BaseSurveyComponent) this.settingsViewModel.getValue()).getClass();
        // toIntOrNull returns null for empty text or "7.5", but accepts signed input such as "-5",
        // which is stored unchanged.
        Integer occupationTime = StringsKt.toIntOrNull(occupationText);
        // message holds the error message resource, with 0 meaning no error.
        int message = occupationTime == null ? R.string.wrong_occupation_time : 0;
        if (occupationTime != null) {
            // The session is updated before the file is written, so it holds the new values even
            // if writeTextFile fails.
            SessionViewModel.getSession().surveySettings.occupationTime = occupationTime.intValue();
            SurveySettingsData currentSettings = SessionViewModel.getSession().surveySettings;
            // Inverse of the onViewCreated mapping: position 0 stores 3, 1 stores 2, 2 stores 1;
            // any other position stores 3.
            currentSettings.epochFilter = selectedItemPosition != 0 ? selectedItemPosition != 1 ? selectedItemPosition != 2 ? 3 : 1 : 2 : 3;
            SurveySettingsData savedSettings = SessionViewModel.getSession().surveySettings;
            AppStorageLocation storage = SessionViewModel.getSession().getAppStorageLocation();
            // Example output for occupation 30 and the all-epochs position:
            // "[SurveySettings]\nOccupationTime=30\nEpochFilter=3\n\n".
            StringBuilder content = new StringBuilder("[SurveySettings]\nOccupationTime=");
            content.append(savedSettings.occupationTime);
            content.append("\nEpochFilter=");
            int epochFilter = savedSettings.epochFilter;
            StringUtils.checkSetterValue("epochFilter", epochFilter);
            // The same throw null guard as in onViewCreated, applied to the value just stored.
            if (epochFilter == 0) {
                throw null;
            }
            // Reverses the stored value again, so the number written equals the spinner position
            // plus one.
            int fileValue = switch (epochFilter - 1) {
                case 0 -> 3;
                case 1 -> 2;
                case 2 -> 1;
                default -> throw new NoWhenBranchMatchedException();
            };
            content.append(fileValue);
            content.append("\n\n");
            // The file sits in the storage location's directory and is written on every successful
            // canNavigateBack.
            SettingsFile.writeTextFile(storage, new File(storage.getAppFolder(), "survey_settings.ini"), content.toString());
        }
        // True only when the occupation time parsed, which is also the only case in which the
        // settings were saved.
        if (message == 0) {
            return true;
        }
        // The message is a string resource id.
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        // False after the toast, so the user's edits remain in the form and nothing is saved.
        return false;
    }
}
