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

/**
 * Turns each SurveyResult into parallel arrays of ten labels and ten display values, passed to the
 * callback as a Pair.
 */
public final class SolutionFlowCollector implements FlowCollector {

    public final SettingsComponent settings;
    public final Fragment fragment;
    public final Function1 callback;

    public SolutionFlowCollector(SettingsComponent settingsComponent, Fragment fragment, Function1 resultSink) {
        this.settings = settingsComponent;
        this.fragment = fragment;
        this.callback = resultSink;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Both arrays share one order: solution type, three coordinates, HRMS, VRMS, HDOP, VDOP,
        // TDOP, then the combined DOP.
        String[] strArr = new String[10];
        SurveyResult surveyResult = (SurveyResult) obj;
        CoordinateCompanion coordinateCompanion = Coordinate.Companion;
        double latitude = surveyResult.latitude;
        double longitude = surveyResult.longitude;
        double altitude = surveyResult.altitude;
        coordinateCompanion.getClass();
        Coordinate coordinateCreate = CoordinateCompanion.create(latitude, longitude, altitude);
        String[] strArr2 = new String[10];
        SettingsComponent settingsComponent = this.settings;
        String[] strArrFormatCoordinates = settingsComponent.connectionWatcher.formatCoordinates(coordinateCreate);
        SessionManager sessionManager = settingsComponent.connectionWatcher;
        // At least three axis labels and three formatted coordinate parts are needed here.
        String[] axisLabels = ((SessionManager) sessionManager.secondary).getAxisLabels(CoordinateSystemType.GEODETIC);
        float hdop = surveyResult.hdop;
        float vdop = surveyResult.vdop;
        float tdop = surveyResult.tdop;
        // PDOP from the horizontal and vertical components
        float fSqrt = (float) Math.sqrt((vdop * vdop) + (hdop * hdop));
        Fragment fragment = this.fragment;
        strArr2[0] = fragment.getString(R.string.solution_type);
        strArr2[1] = axisLabels[0];
        strArr2[2] = axisLabels[1];
        strArr2[3] = axisLabels[2];
        strArr2[4] = fragment.getString(R.string.string_hrms);
        strArr2[5] = fragment.getString(R.string.string_vrms);
        strArr2[6] = fragment.getString(R.string.string_hdop);
        strArr2[7] = fragment.getString(R.string.string_vdop);
        strArr2[8] = fragment.getString(R.string.string_tdop);
        strArr2[9] = fragment.getString(R.string.string_pdop);
        strArr[0] = SolutionTypes.name(surveyResult.solutionType);
        strArr[1] = strArrFormatCoordinates[0];
        strArr[2] = strArrFormatCoordinates[1];
        strArr[3] = strArrFormatCoordinates[2];
        SessionManager hrmsFormatter = (SessionManager) sessionManager.secondary;
        double hrms = surveyResult.hrms;
        hrmsFormatter.getClass();
        strArr[4] = SessionManager.formatDecimal(hrms);
        SessionManager vrmsFormatter = (SessionManager) sessionManager.secondary;
        double vrms = surveyResult.vrms;
        vrmsFormatter.getClass();
        strArr[5] = SessionManager.formatDecimal(vrms);
        // DOP values use plain float text, while the RMS values go through formatDecimal.
        strArr[6] = String.valueOf(surveyResult.hdop);
        strArr[7] = String.valueOf(surveyResult.vdop);
        strArr[8] = String.valueOf(surveyResult.tdop);
        strArr[9] = String.valueOf(fSqrt);
        Pair pair = new Pair(strArr2, strArr);
        // The callback runs inline, and emit returns Unit without suspending.
        this.callback.invoke(pair);
        return Unit.INSTANCE;
    }
}
