package app.survey.ui;

import a4.Unit;
import app.model.BaseStation;
import b4.NullChecks;
import coordinates.SurveyPoint;
import i4.ResultSink;
import j4.Lambda;

/**
 * All modes behave alike: the point is wrapped in a BaseStation and remembered by the view model.
 */
public final class RoverInfoAction extends Lambda implements ResultSink {

    public final SurveyViewModel viewModel;
    public final int mode;

    public RoverInfoAction(SurveyViewModel surveyViewModel, int i) {
        super(1);
        this.mode = i;
        this.viewModel = surveyViewModel;
    }

    public final void onRoverInfo(SurveyPoint surveyPoint) {
        int i = this.mode;
        SurveyViewModel surveyViewModel = this.viewModel;
        switch (i) {
            case 0:
                // Rejects a null point before the station is built.
                NullChecks.checkNotNullParameter("roverBaseInfo", surveyPoint);
                surveyViewModel.rememberPoint(new BaseStation(surveyPoint));
                return;
            case 1:
                NullChecks.checkNotNullParameter("roverBaseInfo", surveyPoint);
                surveyViewModel.rememberPoint(new BaseStation(surveyPoint));
                return;
            default:
                NullChecks.checkNotNullParameter("roverBaseInfo", surveyPoint);
                surveyViewModel.rememberPoint(new BaseStation(surveyPoint));
                return;
        }
    }

    @Override // i4.ResultSink
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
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
