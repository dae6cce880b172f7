/*
 * Flow collector that turns each SurveyResult into the ten label/value pairs of a position readout
 * and hands them to a callback as a Pair of labels and values. Coordinates go through the view
 * model's converter, while the axis labels and the HRMS and VRMS text come from the converter's
 * secondary SessionManager. The dilution figures are printed as plain floats, with PDOP computed
 * here. emit never suspends and returns as soon as the callback does.
 */
package app.survey.ui;

import androidx.fragment.app.Fragment;

import com.fenmelin.app.R;

import kotlin.Pair;
import kotlin.Unit;
import app.core.SessionManager;
import app.rtk.SurveyResult;
import kotlin.coroutines.Continuation;
import coordinates.Coordinate;
import coordinates.CoordinateCompanion;
import coordinates.CoordinateSystemType;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

public final class SolutionFlowCollector implements FlowCollector {

    public final PositionViewModel viewModel;
    public final Fragment fragment;
    public final Function1 callback;

    public SolutionFlowCollector(PositionViewModel viewModel, Fragment fragment, Function1 callback) {
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        String[] values = new String[10];
        SurveyResult result = (SurveyResult) obj;
        double latitude = result.latitude;
        double longitude = result.longitude;
        double altitude = result.altitude;
        // Latitude, longitude and altitude are joined into one Coordinate so the converter can
        // format all three axes for display.
        Coordinate coordinate = CoordinateCompanion.create(latitude, longitude, altitude);
        String[] labels = new String[10];
        PositionViewModel viewModel = this.viewModel;
        String[] coordinates = viewModel.converter.formatCoordinates(coordinate);
        SessionManager sessionManager = viewModel.converter;
        // Axis labels are requested for the geodetic system; both this array and the formatted
        // coordinates must hold at least three entries for indices 0 to 2 below.
        String[] axisLabels = ((SessionManager) sessionManager.secondary).getAxisLabels(CoordinateSystemType.GEODETIC);
        float hdop = result.hdop;
        float vdop = result.vdop;
        float tdop = result.tdop;
        // PDOP from the horizontal and vertical components
        float pdop = (float) Math.sqrt((vdop * vdop) + (hdop * hdop));
        Fragment fragment = this.fragment;
        labels[0] = fragment.getString(R.string.solution_type);
        labels[1] = axisLabels[0];
        labels[2] = axisLabels[1];
        labels[3] = axisLabels[2];
        labels[4] = fragment.getString(R.string.string_hrms);
        labels[5] = fragment.getString(R.string.string_vrms);
        labels[6] = fragment.getString(R.string.string_hdop);
        labels[7] = fragment.getString(R.string.string_vdop);
        labels[8] = fragment.getString(R.string.string_tdop);
        labels[9] = fragment.getString(R.string.string_pdop);
        values[0] = SolutionTypes.name(result.solutionType);
        values[1] = coordinates[0];
        values[2] = coordinates[1];
        values[3] = coordinates[2];
        SessionManager hrmsFormatter = (SessionManager) sessionManager.secondary;
        double hrms = result.hrms;
        // getClass() on the secondary manager throws if it is null, before the static
        // formatDecimal is called.
        hrmsFormatter.getClass();
        values[4] = SessionManager.formatDecimal(hrms);
        SessionManager vrmsFormatter = (SessionManager) sessionManager.secondary;
        double vrms = result.vrms;
        vrmsFormatter.getClass();
        values[5] = SessionManager.formatDecimal(vrms);
        values[6] = String.valueOf(result.hdop);
        values[7] = String.valueOf(result.vdop);
        values[8] = String.valueOf(result.tdop);
        values[9] = String.valueOf(pdop);
        Pair pair = new Pair(labels, values);
        this.callback.invoke(pair);
        return Unit.INSTANCE;
    }
}
