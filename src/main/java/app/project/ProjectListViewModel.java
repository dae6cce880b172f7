/*
 * Keeps a list of survey areas in live data, which starts as an empty list rather than null.
 */
package app.project;

import androidx.lifecycle.MutableLiveData;

import app.model.SurveyArea;
import app.session.SessionViewModel;

import java.util.ArrayList;

public final class ProjectListViewModel extends SessionViewModel {
    public final MutableLiveData<ArrayList<SurveyArea>> projectsLiveData = new MutableLiveData<>(new ArrayList<>());
}
