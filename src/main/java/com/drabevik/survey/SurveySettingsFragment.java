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
import androidx.fragment.app.k1_2;
import androidx.fragment.app.y_2;
import androidx.lifecycle.ViewModelLazy;

import base.LazyValue;

import checks.NullChecks;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.survey.settings.SurveySettingsData;

import java.io.File;

import lazyinit.LazyFactory;

import app.project.DefaultFactoryFunction;
import providers.ExtrasSupplier;
import providers.OwnerSupplier;
import providers.StoreSupplier;

import reflect.Reflection;

import app.session.SessionViewModel;
import session.SessionAwareFragment;

import storage.AppStorageLocation;
import storage.SettingsFile;

import tasks.ViewModels;

import text.NumberParser;

import app.survey.ui.BaseSurveyComponent;

import app.io.StringUtils;

/**
 * Edits the survey occupation time and epoch filter held in the session settings. validate stores
 * both and writes them to survey_settings.ini.
 */
public final class SurveySettingsFragment extends Fragment implements SessionAwareFragment {
    public FormBinding settingsBinding;
    public final ViewModelLazy settingsViewModel;

    public SurveySettingsFragment() {
        // The view model owner is resolved lazily from this fragment
        k1_2 fragmentProducer = new k1_2(25, this);
        LazyValue parentFragmentViewModel = LazyFactory.lazy(3, new OwnerSupplier(fragmentProducer, 8));
        this.settingsViewModel = ViewModels.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BaseSurveyComponent.class), new StoreSupplier(parentFragmentViewModel, 8), new ExtrasSupplier(parentFragmentViewModel, 8), new DefaultFactoryFunction(this, parentFragmentViewModel, 8));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("inflater", layoutInflater);
        View viewInflate = layoutInflater.inflate(com.fenmelin.app.R.layout.fragment_survey_settings, container, false);
        int i2 = com.fenmelin.app.R.id.editOccupationTime;
        TextInputEditText textInputEditText = (TextInputEditText) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.editOccupationTime);
        if (textInputEditText != null) {
            i2 = com.fenmelin.app.R.id.spinnerEpochFilter;
            Spinner spinner = (Spinner) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.spinnerEpochFilter);
            if (spinner != null) {
                i2 = com.fenmelin.app.R.id.textEpochFilter;
                TextView textView = (TextView) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.textEpochFilter);
                if (textView != null) {
                    i2 = com.fenmelin.app.R.id.textOccupationTime;
                    TextInputLayout textInputLayout = (TextInputLayout) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.textOccupationTime);
                    if (textInputLayout != null) {
                        i2 = com.fenmelin.app.R.id.textOccupationTimeTitle;
                        TextView textView2 = (TextView) NullChecks.findChildViewById(viewInflate, com.fenmelin.app.R.id.textOccupationTimeTitle);
                        if (textView2 != null) {
                            LinearLayout linearLayout = (LinearLayout) viewInflate;
                            // Field c holds the occupation time editor and field d the epoch
                            // filter spinner, as onViewCreated and validate read them back.
                            this.settingsBinding = new FormBinding(linearLayout, textInputEditText, spinner, textView, textInputLayout, textView2, 3);
                            return linearLayout;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.settingsBinding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        NullChecks.checkNotNullParameter("view", view);
        FormBinding fragmentSurveySettingsBinding = this.settingsBinding;
        NullChecks.checkNotNull(fragmentSurveySettingsBinding);
        TextView occupationTimeText = (TextInputEditText) fragmentSurveySettingsBinding.c;
        ((BaseSurveyComponent) this.settingsViewModel.getValue()).getClass();
        // The text is refilled from the session each time the view is created, so edits that never
        // passed validate are lost when the view is recreated.
        occupationTimeText.setText("" + SessionViewModel.getSession().surveySettings.occupationTime);
        BaseSurveyComponent baseSurveyComponent = (BaseSurveyComponent) this.settingsViewModel.getValue();
        Context contextRequireContext = requireContext();
        baseSurveyComponent.getClass();
        // This order fixes the spinner positions: 0 is fix only, 1 is fix or float, 2 is all
        // epochs. The mapping below and the one in validate both depend on it.
        ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, new String[]{contextRequireContext.getString(com.fenmelin.app.R.string.use_fix_only), contextRequireContext.getString(com.fenmelin.app.R.string.use_fix_or_float), contextRequireContext.getString(com.fenmelin.app.R.string.use_all_epochs)});
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        FormBinding fragmentSurveySettingsBinding2 = this.settingsBinding;
        NullChecks.checkNotNull(fragmentSurveySettingsBinding2);
        ((Spinner) fragmentSurveySettingsBinding2.d).setAdapter(arrayAdapter);
        FormBinding fragmentSurveySettingsBinding3 = this.settingsBinding;
        NullChecks.checkNotNull(fragmentSurveySettingsBinding3);
        Spinner spinner = (Spinner) fragmentSurveySettingsBinding3.d;
        ((BaseSurveyComponent) this.settingsViewModel.getValue()).getClass();
        int checkValueSet = SessionViewModel.getSession().surveySettings.epochFilter;
        StringUtils.checkValueSet("epochFilter", checkValueSet);
        // A stored filter of 0 throws a NullPointerException through throw null.
        if (checkValueSet == 0) {
            throw null;
        }
        // Stored filter values 1..3 map to spinner positions 2..0
        int i2 = switch (checkValueSet - 1) {
            case 0 -> 3;
            case 1 -> 2;
            case 2 -> 1;
            // Any stored value outside 1..3 throws y_2 instead of falling back to a default.
            default -> throw new y_2();
        } - 1;
        // The cases above yield 0..2; this clamp only keeps setSelection from receiving a negative
        // position.
        if (i2 < 0) {
            i2 = 0;
        }
        spinner.setSelection(i2);
    }

    /**
     * Saves and returns true only when the occupation time parses as an integer. On failure it
     * shows a toast and changes neither setting, in memory or on disk.
     */
    @Override
    public final boolean canNavigateBack() {
        FormBinding fragmentSurveySettingsBinding = this.settingsBinding;
        NullChecks.checkNotNull(fragmentSurveySettingsBinding);
        int selectedItemPosition = ((Spinner) fragmentSurveySettingsBinding.d).getSelectedItemPosition();
        FormBinding fragmentSurveySettingsBinding2 = this.settingsBinding;
        NullChecks.checkNotNull(fragmentSurveySettingsBinding2);
        String chValueOf = String.valueOf(((TextInputEditText) fragmentSurveySettingsBinding2.c).getText());
        ((BaseSurveyComponent) this.settingsViewModel.getValue()).getClass();
        Integer numValueOf = NumberParser.parseIntOrNull(chValueOf);
        // i2 holds the error message resource, with 0 meaning no error.
        int i2 = numValueOf == null ? com.fenmelin.app.R.string.wrong_occupation_time : 0;
        if (numValueOf != null) {
            // The session settings change before the file is written.
            SessionViewModel.getSession().surveySettings.occupationTime = numValueOf.intValue();
            SurveySettingsData currentSettings = SessionViewModel.getSession().surveySettings;
            currentSettings.getClass();
            // This is the inverse of the load mapping: position 0 stores 3, 1 stores 2 and 2
            // stores 1. Any other position, such as -1 when nothing is selected, stores 3.
            currentSettings.epochFilter = selectedItemPosition != 0 ? selectedItemPosition != 1 ? selectedItemPosition != 2 ? 3 : 1 : 2 : 3;
            SurveySettingsData savedSettings = SessionViewModel.getSession().surveySettings;
            AppStorageLocation appStorageLocationStorageLocation = SessionViewModel.getSession().getAppStorageLocation();
            // For an occupation time of 30 with fix only selected, the text is
            // "[SurveySettings]\nOccupationTime=30\nEpochFilter=1\n\n".
            StringBuilder sb = new StringBuilder("[SurveySettings]\nOccupationTime=");
            sb.append(savedSettings.occupationTime);
            sb.append("\nEpochFilter=");
            int checkValueSet = savedSettings.epochFilter;
            StringUtils.checkValueSet("epochFilter", checkValueSet);
            if (checkValueSet == 0) {
                throw null;
            }
            // The file value is the spinner position plus one, which reverses the stored value:
            // stored 3 writes 1 and stored 1 writes 3.
            int i3 = switch (checkValueSet - 1) {
                case 0 -> 3;
                case 1 -> 2;
                case 2 -> 1;
                default -> throw new y_2();
            };
            sb.append(i3);
            sb.append("\n\n");
            // The file sits in the storage location's directory and is written on every successful
            // validate.
            SettingsFile.writeTextFile(appStorageLocationStorageLocation, new File(appStorageLocationStorageLocation.getDirectory(), "survey_settings.ini"), sb.toString());
        }
        if (i2 == 0) {
            return true;
        }
        // Duration 1 is Toast.LENGTH_LONG, and the message is the resource id held in i2.
        Toast.makeText(getContext(), i2, 1).show();
        return false;
    }
}
