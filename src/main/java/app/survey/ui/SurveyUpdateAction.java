/*
 * Callback bound to a SurveyFragment and its SurveyViewModel that refreshes the survey screen from
 * view model data. The constructor used sets the mode: fragment first gives mode 0, view model
 * first gives mode 1. Mode 0 is fed a ToggleState and copies the point name and code into the two
 * text fields before redrawing. Mode 1 is fed an array of epoch counts and updates the title and
 * status lines.
 */
package app.survey.ui;

import com.drabevik.survey.SurveyFragment;
import com.fenmelin.app.R;

import app.model.Survey;
import app.rtk.SurveyResult;
import app.session.SessionViewModel;
import app.ui.binding.MapScreenBinding;
import coordinates.Coordinate;
import coordinates.CoordinateCompanion;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

public final class SurveyUpdateAction extends Lambda implements Function1 {

    public final SurveyFragment fragment;
    public final SurveyViewModel viewModel;
    public final int mode;

    public SurveyUpdateAction(SurveyFragment surveyFragment, SurveyViewModel surveyViewModel) {
        super(1);
        this.mode = 0;
        this.fragment = surveyFragment;
        this.viewModel = surveyViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String position;
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        SurveyViewModel surveyViewModel = this.viewModel;
        SurveyFragment surveyFragment = this.fragment;
        switch (mode) {
            case 0:
                ToggleState toggleState = (ToggleState) obj;
                MapScreenBinding mapScreenBinding = surveyFragment.binding;
                Intrinsics.checkNotNull(mapScreenBinding);
                // etLongitude takes the current pointNameData and etLatitude the current
                // pointCodeData, and refreshDisplay runs only after both are set.
                mapScreenBinding.etLongitude.setText((CharSequence) surveyViewModel.pointNameData.getValue());
                MapScreenBinding mapScreenBinding2 = surveyFragment.binding;
                Intrinsics.checkNotNull(mapScreenBinding2);
                mapScreenBinding2.etLatitude.setText((CharSequence) surveyViewModel.pointCodeData.getValue());
                surveyFragment.refreshDisplay();
                return unit;
            default:
                Integer[] epochs = (Integer[]) obj;
                // The epoch array must hold at least three entries. The title shows counts only
                // while the status is STARTED and at least one of the first three counts is
                // positive; otherwise it is cleared.
                if (surveyViewModel.statusData.getValue() == ToggleState.STARTED && (epochs[0].intValue() > 0 || epochs[1].intValue() > 0 || epochs[2].intValue() > 0)) {
                    MapScreenBinding mapScreenBinding3 = surveyFragment.binding;
                    Intrinsics.checkNotNull(mapScreenBinding3);
                    String format = surveyFragment.getString(R.string.epochs_format_string);
                    Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.epochs_format_string)");
                    // The format receives the entries in the order 1, 0, 2: for epochs {5, 3, 0}
                    // its arguments are 3, 5, 0.
                    String text = String.format(format, Arrays.copyOf(new Object[]{epochs[1], epochs[0], epochs[2]}, 3));
                    Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                    mapScreenBinding3.txtTitle.setText(text);
                } else {
                    MapScreenBinding mapScreenBinding4 = surveyFragment.binding;
                    Intrinsics.checkNotNull(mapScreenBinding4);
                    mapScreenBinding4.txtTitle.setText("");
                }
                Survey survey = (Survey) surveyViewModel.selectedPointData.getValue();
                // With no selected point, no coordinates or an invalid result, the status line is
                // cleared to an empty string.
                SurveyResult coordinates = survey != null ? survey.coordinates : null;
                if (coordinates == null || !coordinates.valid) {
                    position = "";
                } else {
                    double latitude = coordinates.latitude;
                    double longitude = coordinates.longitude;
                    double altitude = coordinates.altitude;
                    Coordinate coordinate = CoordinateCompanion.create(latitude, longitude, altitude);
                    // This uses the session's converter rather than one from the view model, and
                    // prints the three formatted parts as "a , b , c".
                    String[] parts = SessionViewModel.getSession().converter.formatCoordinates(coordinate);
                    position = parts[0] + " , " + parts[1] + " , " + parts[2];
                }
                MapScreenBinding mapScreenBinding5 = surveyFragment.binding;
                Intrinsics.checkNotNull(mapScreenBinding5);
                mapScreenBinding5.txtStatus.setText(position);
                return unit;
        }
    }

    /**
     * The argument order alone selects mode 1; the other constructor gives mode 0.
     */
    public SurveyUpdateAction(SurveyViewModel surveyViewModel, SurveyFragment surveyFragment) {
        super(1);
        this.mode = 1;
        this.viewModel = surveyViewModel;
        this.fragment = surveyFragment;
    }
}
