package app.project;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.e0_2;

import app.model.SurveyArea;
import app.session.SessionViewModel;

import java.util.ArrayList;

public final class PointsViewModel extends SessionViewModel {
    /**
     * Starts with an empty list, so observers get a list and not null before anything is posted.
     */
    public final e0_2<ArrayList<SurveyArea>> pointsLiveData = new e0_2<>(new ArrayList<>());
}
