package app.survey.ui;

import androidx.lifecycle.MutableLiveData;

import app.antenna.AntennaDatabase;
import app.antenna.AntennaSettings;
import app.core.SessionManager;
import storage.PointListItem;
import app.model.Feature;
import app.model.JobDatabase;
import app.model.Survey;
import app.rtk.RtkReceiver;
import app.survey.settings.SurveySettingsData;
import app.ui.SelectPointViewModel;

import coordinates.Coordinate;
import coordinates.CoordinateCompanion;

/**
 * Adds the stakeout target position on top of the survey model.
 */
public final class StakeoutViewModel extends SurveyViewModel {
    public Coordinate currentPosition;

    public StakeoutViewModel(JobDatabase repository, RtkReceiver receiver, AntennaSettings antenna,
            AntennaDatabase antennaDB, SurveySettingsData surveySettings, SessionManager converter) {
        super(repository, receiver, antenna, antennaDB, surveySettings, converter);
        new MutableLiveData<>(SurveyMode.SURVEY);
        currentPosition = new Coordinate();
    }

    /**
     * Consumes the selection by clearing it, so each pick is applied only once. Survey and Feature
     * supply their own position, and any other type falls back to 0,0,0. Nothing changes when no
     * point is selected. Its name and code become the point's name and code, which the name and
     * code fields show.
     */
    public final void applySelectedPoint(SelectPointViewModel viewModel) {
        PointListItem selPoint = viewModel.selectedPoint;
        if (selPoint != null) {
            viewModel.selectedPoint = null;
            surveySettings.stakeoutPoint = selPoint;
            pointNameData.setValue(selPoint.getTitle());
            pointCodeData.setValue(selPoint.getComment());
            Coordinate position;
            if (selPoint instanceof Survey) {
                position = ((Survey) selPoint).getPosition();
            } else if (selPoint instanceof Feature) {
                position = ((Feature) selPoint).copyPosition();
            } else {
                position = CoordinateCompanion.create(0.0, 0.0, 0.0);
            }
            currentPosition = position;
        }
    }

    /**
     * Unlike applySelectedPoint, Feature is tested first, and the datum is ensured before the
     * position is stored. Returns null, leaving currentPosition as it was, when no stakeout point
     * is set.
     */
    public final Coordinate resolvePosition() {
        PointListItem point = surveySettings.stakeoutPoint;
        if (point != null) {
            Coordinate position;
            if (point instanceof Feature) {
                position = ((Feature) point).copyPosition();
            } else if (point instanceof Survey) {
                position = ((Survey) point).getPosition();
            } else {
                position = CoordinateCompanion.create(0.0, 0.0, 0.0);
            }
            converter.ensureDatum(position);
            currentPosition = position;
            return position;
        }
        return null;
    }
}
