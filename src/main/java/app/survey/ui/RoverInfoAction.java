/*
 * Callback bound to a SurveyViewModel that receives a SurveyPoint, wraps it in a BaseStation and
 * hands it to rememberPoint. The mode field is switched on in both invoke and onRoverInfo, but
 * each branch runs the same steps, so every mode behaves alike.
 */
package app.survey.ui;

import app.model.BaseStation;
import coordinates.SurveyPoint;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RoverInfoAction extends Lambda implements Function1 {

    public final SurveyViewModel viewModel;
    public final int mode;

    public RoverInfoAction(SurveyViewModel surveyViewModel, int mode) {
        super(1);
        this.mode = mode;
        this.viewModel = surveyViewModel;
    }

    public final void onRoverInfo(SurveyPoint surveyPoint) {
        int mode = this.mode;
        SurveyViewModel surveyViewModel = this.viewModel;
        switch (mode) {
            case 0:
                // A null point throws here, before any BaseStation is built.
                Intrinsics.checkNotNullParameter(surveyPoint, "roverBaseInfo");
                surveyViewModel.rememberPoint(new BaseStation(surveyPoint));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(surveyPoint, "roverBaseInfo");
                surveyViewModel.rememberPoint(new BaseStation(surveyPoint));
                return;
            default:
                Intrinsics.checkNotNullParameter(surveyPoint, "roverBaseInfo");
                surveyViewModel.rememberPoint(new BaseStation(surveyPoint));
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                // The argument must be a SurveyPoint; another type fails at this cast.
                onRoverInfo((SurveyPoint) obj);
                return unit;
            case 1:
                onRoverInfo((SurveyPoint) obj);
                return unit;
            default:
                onRoverInfo((SurveyPoint) obj);
                return unit;
        }
    }
}
