package v1;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of fragment_position. The rows are in the order SolutionFlowCollector fills them:
 * solution type, latitude, longitude, altitude, HRMS, VRMS, HDOP, VDOP, TDOP, PDOP.
 */
public final class PositionBinding {
    public final LinearLayout rootView;
    public final TextView row0;
    public final TextView row1;
    public final TextView row2;
    public final TextView row3;
    public final TextView row4;
    public final TextView row5;
    public final TextView row6;
    public final TextView row7;
    public final TextView row8;
    public final TextView row9;

    /** The views come in the alphabetical order of their ids. */
    public PositionBinding(LinearLayout rootView, TextView textAltitude, TextView textHDOP, TextView textHRMS,
            TextView textLatitude, TextView textLongitude, TextView textPDOP, TextView textSolutionType,
            TextView textTDOP, TextView textVDOP, TextView textVRMS) {
        this.rootView = rootView;
        this.row0 = textSolutionType;
        this.row1 = textLatitude;
        this.row2 = textLongitude;
        this.row3 = textAltitude;
        this.row4 = textHRMS;
        this.row5 = textVRMS;
        this.row6 = textHDOP;
        this.row7 = textVDOP;
        this.row8 = textTDOP;
        this.row9 = textPDOP;
    }
}
