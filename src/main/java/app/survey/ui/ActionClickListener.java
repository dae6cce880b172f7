/*
 * Click handler shared by several screens: clickType picks the action, and target and argument are
 * cast to the types that action needs. Types 0 and 1 toggle a survey. They start it after
 * validating the typed name and code, or they stop it. Type 2 checks a typed registration code and
 * stores it. Any other value connects the argument device through a Bluetooth fragment. A target
 * or argument of the wrong type for its clickType throws ClassCastException on click.
 */
package app.survey.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.rtk.BluetoothDeviceInfo;
import app.survey.db.ResultCounter;

import com.drabevik.survey.StakeoutFragment;
import com.drabevik.survey.SurveyFragment;
import com.fenmelin.app.AboutFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.selmero.connection.ConnectionBluetoothFragment;

import app.ui.binding.MapScreenBinding;
import app.ui.binding.NtripRoverSetupBinding;
import databinding.StakeoutBinding;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 is the stakeout toggle, 1 the map survey toggle, 2 the registration code, and any other
     * value the Bluetooth connect.
     */
    public final int clickType;
    public final Object target;
    public final Object argument;

    public ActionClickListener(Object target, int clickType, Object argument) {
        this.clickType = clickType;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (clickType) {
            case 0: {
                StakeoutViewModel stakeoutViewModel = (StakeoutViewModel) obj2;
                StakeoutFragment stakeoutFragment = (StakeoutFragment) obj;
                // The state comes from the target view model, while start and stop go to the
                // survey model of the fragment's state provider; a null state makes the click do
                // nothing.
                ToggleState toggleState = stakeoutViewModel.statusData.getValue();
                if (toggleState != null) {
                    switch (toggleState) {
                        case STOPPED: {
                            SurveyViewModel surveyViewModel = stakeoutFragment.getStakeoutStateProvider().getSurveyModel();
                            StakeoutBinding stakeoutBinding = stakeoutFragment.binding;
                            // Throws NullPointerException once the fragment's binding has been
                            // cleared.
                            Objects.requireNonNull(stakeoutBinding);
                            // Trimming makes " P1 " be checked and stored as "P1".
                            String name = StringsKt.trim(String.valueOf(stakeoutBinding.nameField.getText())).toString();
                            StakeoutBinding stakeoutBinding2 = stakeoutFragment.binding;
                            Objects.requireNonNull(stakeoutBinding2);
                            int validatePoint = surveyViewModel.validatePoint(name, StringsKt.trim(String.valueOf(stakeoutBinding2.codeField.getText())).toString());
                            // On success validatePoint has already stored the name and code in the
                            // live data, which startSurvey then reads to build the new point.
                            if (validatePoint != 0) {
                                // A nonzero result is a string resource id.
                                Toast.makeText(stakeoutFragment.getContext(), validatePoint, Toast.LENGTH_LONG).show();
                            } else {
                                surveyViewModel.startSurvey();
                            }
                            break;
                        }
                        case STARTED:
                            // Stopping saves the point only if its coordinates are valid; see
                            // stopSurvey.
                            stakeoutFragment.getStakeoutStateProvider().getSurveyModel().stopSurvey();
                            break;
                    }
                }
                return;
            }
            case 1: {
                SurveyViewModel surveyViewModel2 = (SurveyViewModel) obj2;
                SurveyFragment surveyFragment = (SurveyFragment) obj;
                ToggleState toggleState2 = surveyViewModel2.statusData.getValue();
                if (toggleState2 != null) {
                    switch (toggleState2) {
                        case STOPPED: {
                            SurveyViewModel surveyModel = surveyFragment.getSurveyModelHolder().getSurveyModel();
                            MapScreenBinding mapScreenBinding = surveyFragment.binding;
                            Objects.requireNonNull(mapScreenBinding);
                            // Here the name is read from the etLongitude field and the code from
                            // etLatitude.
                            String name = StringsKt.trim(String.valueOf(mapScreenBinding.etLongitude.getText())).toString();
                            MapScreenBinding mapScreenBinding2 = surveyFragment.binding;
                            Objects.requireNonNull(mapScreenBinding2);
                            int validatePoint2 = surveyModel.validatePoint(name, StringsKt.trim(String.valueOf(mapScreenBinding2.etLatitude.getText())).toString());
                            if (validatePoint2 != 0) {
                                Toast.makeText(surveyFragment.getContext(), validatePoint2, Toast.LENGTH_LONG).show();
                            } else {
                                surveyModel.startSurvey();
                            }
                            break;
                        }
                        case STARTED:
                            surveyFragment.getSurveyModelHolder().getSurveyModel().stopSurvey();
                            break;
                    }
                }
                return;
            }
            case 2: {
                AboutFragment aboutFragment = (AboutFragment) obj2;
                ResultCounter resultCounter = (ResultCounter) obj;
                NtripRoverSetupBinding ntripRoverSetupBinding = aboutFragment.binding;
                Objects.requireNonNull(ntripRoverSetupBinding);
                // The text is used untrimmed, so surrounding spaces take part in the check.
                String valueOf = String.valueOf(((TextInputEditText) ntripRoverSetupBinding.addressField).getText());
                Context requireContext = aboutFragment.requireContext();
                // An invalid code changes nothing and shows no message.
                if (ResultCounter.isValid(ResultCounter.getKey(requireContext), valueOf)) {
                    SharedPreferences.Editor edit = ResultCounter.getPrefs(requireContext).edit();
                    edit.putString("RegCode", valueOf);
                    // commit writes synchronously, so the code is stored before onSuccess runs.
                    edit.commit();
                    resultCounter.onSuccess(requireContext);
                }
                return;
            }
            // Every clickType other than 0, 1 and 2 lands here.
            default: {
                ConnectionBluetoothFragment connectionBluetoothFragment = (ConnectionBluetoothFragment) obj2;
                BluetoothDeviceInfo bluetoothDeviceEntry = (BluetoothDeviceInfo) obj;
                // connect receives the device entry exactly as it was passed when the listener was
                // built.
                connectionBluetoothFragment.connect(bluetoothDeviceEntry);
                return;
            }
        }
    }
}
