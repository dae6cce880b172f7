/*
 * Holds one point occupation: live data the screens observe (status, name, code, note, the point
 * in progress and epoch counts), plus counters and coroutine jobs. validatePoint checks and stores
 * the typed name and code. startSurvey then builds a Survey from them, resets the counters and
 * launches SurveyStartCoroutine and SurveyLoopCoroutine on the IO dispatcher. onSurveyEvent
 * averages each accepted solution into that point and calls stopSurvey when the occupation time is
 * over. stopSurvey saves the point if its coordinates are valid, attaching the base station kept
 * by rememberPoint, and proposes the next name.
 */
package app.survey.ui;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

import app.antenna.AntennaDatabase;
import app.antenna.AntennaSettings;
import app.core.SessionManager;
import app.model.BaseStation;
import app.model.JobDatabase;
import app.model.Survey;
import app.rtk.RtkReceiver;
import app.rtk.SurveyResult;
import app.survey.settings.SurveySettingsData;

import com.fenmelin.app.R;

import coordinates.Point3D;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Base view model
 */
public class SurveyViewModel {
    /**
     * runningJob holds the receiver-status job, occupationJob the survey loop. startSurvey and
     * stopSurvey cancel the survey loop before replacing or clearing it.
     */
    public Job runningJob;
    public Job antennaJob;
    public Job observeJob;
    public Job occupationJob;
    /** When the running survey started (ms); the occupation time counts from here. */
    public long startTime;

    // epochs counter
    public int epochCount;
    /**
     * Accepted epochs with a fixed solution; reset together with epochCount when a survey starts.
     */
    public int fixCount;

    /**
     * Last base station given to rememberPoint; null until then, and attached to each saved point.
     */
    public BaseStation lastPoint;

    public final JobDatabase repository;
    public final RtkReceiver receiver;
    public final AntennaSettings antenna;
    public final SurveySettingsData surveySettings;
    public final SessionManager converter;

    // survey/activity status
    public final MutableLiveData<ToggleState> statusData;
    public final MutableLiveData<String> pointNameData;
    public final MutableLiveData<String> pointCodeData;
    public final MutableLiveData<String> noteData;
    /**
     * The point being measured. It is null before the first start and again after a point is
     * saved, and onSurveyEvent ignores solutions while it is null.
     */
    public final MutableLiveData<Survey> selectedPointData;
    public final SimpleDateFormat dateFormat;
    public final MutableLiveData<Integer[]> epochCountsData;

    public SurveyViewModel(JobDatabase repository, RtkReceiver receiver, AntennaSettings antenna,
            AntennaDatabase antennaDB, SurveySettingsData surveySettings, SessionManager converter) {
        this.repository = repository;
        this.receiver = receiver;
        this.antenna = antenna;
        this.surveySettings = surveySettings;
        this.converter = converter;
        statusData = new MutableLiveData<>(ToggleState.STOPPED);
        // The name field starts with the name the repository proposes next.
        pointNameData = new MutableLiveData<>(repository.nextSurveyName());
        pointCodeData = new MutableLiveData<>("");
        noteData = new MutableLiveData<>("");
        new MutableLiveData<>(null);
        selectedPointData = new MutableLiveData<>(null);
        // Stamps each new point's code with its start time; Locale.ENGLISH keeps the digits ASCII.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        epochCountsData = new MutableLiveData<>(new Integer[]{0, 0, 0});
    }

    // running mean after adding value as the count-th sample
    public static final double updateAverage(SurveyViewModel model, double mean, int count, double value) {
        // Example: mean 10 over 2 samples, third value 13, gives (10 * 2 + 13) / 3 = 11. A count
        // of 1 returns the value itself; onSurveyEvent increments the count first, so it is never
        // 0 there.
        return (mean * (count - 1) + value) / count;
    }

    public final int validatePoint(String name, String code) {
        // An empty name is rejected first; the click handlers trim before calling.
        if (name.length() == 0) {
            return R.string.point_name_is_empty;
        }
        // a few symbols are not allowed in point name: 0..31, ( ) / : ; " , \
        int nameLength = name.length();
        for (int index = 0; index < nameLength; index++) {
            char ch = name.charAt(index);
            if (ch < ' ' || ch == ',' || ch == '"' || ch == '(' || ch == ')'
                    || ch == '/' || ch == '\\' || ch == ';' || ch == ':') {
                // Example: "A/1" stops at '/' and returns wrong_char_in_name.
                return R.string.wrong_char_in_name;
            }
        }
        // name must be unique
        if (repository.findSurvey(name) != null) {
            return R.string.point_name_already_exist;
        }
        // The name is stored before the code is checked, so a rejected code still leaves this name
        // in pointNameData.
        pointNameData.setValue(name);
        // a few symbols are not allowed in point code: 0..31, ( ) / : ; " , \
        int codeLength = code.length();
        for (int index = 0; index < codeLength; index++) {
            char ch = code.charAt(index);
            if (ch < ' ' || ch == ',' || ch == '"' || ch == '(' || ch == ')'
                    || ch == '/' || ch == '\\' || ch == ';' || ch == ':') {
                return R.string.wrong_char_in_code;
            }
        }
        pointCodeData.setValue(code);
        // 0 means both passed; every other result is a string resource id the caller shows.
        return 0;
    }

    public final String describeAntenna() {
        StringBuilder builder = new StringBuilder();
        AntennaSettings antenna = this.antenna;
        // Antenna id, a space, the formatted height, then "s" for a slant antenna.
        return builder.append(antenna.antennaId)
                .append(' ')
                .append(((SessionManager) converter.secondary).formatDistance(antenna.height))
                .append(antenna.isSlant ? "s" : "")
                .toString();
    }

    public final String describeOccupation(Context context) {
        StringBuilder builder = new StringBuilder();
        String fmt = context.getString(R.string.occupation_time_format);
        // Locale.US fixes the number format whatever the device language.
        builder.append(String.format(Locale.US, fmt, surveySettings.occupationTime));
        builder.append(' ');
        int textId;
        // epochFilter runs 1 to 3, and the shift maps it to 0 to 2, so filter 2 picks
        // use_fix_or_float. Any other value throws NoWhenBranchMatchedException.
        switch (surveySettings.epochFilter - 1) {
            case 0:
                textId = R.string.use_all_epochs;
                break;
            case 1:
                textId = R.string.use_fix_or_float;
                break;
            case 2:
                textId = R.string.use_fix_only;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return builder.append(context.getString(textId)).toString();
    }

    public final void startObserving(LifecycleOwner owner, ConnectionStatusObserver connectionObserver) {
        // Runs in the owner's lifecycle scope, so it is cancelled when that lifecycle is
        // destroyed.
        observeJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ConnectionObserveCoroutine(this, owner, connectionObserver, null));
    }

    public final void startSurvey() {
        // Set first, so onSurveyEvent accepts solutions as soon as the loop delivers them;
        // setValue needs the main thread.
        statusData.setValue(ToggleState.STARTED);

        Survey newSurvey = new Survey();
        String name = pointNameData.getValue();
        newSurvey.title = name == null ? "" : name;
        String code = pointCodeData.getValue();
        newSurvey.comment = code != null ? code : "";
        // The code field gets the start time, while comment keeps the user's code.
        newSurvey.code = dateFormat.format(new Date());

        // Published before the loop starts; onSurveyEvent ignores every solution until this point
        // exists.
        selectedPointData.setValue(newSurvey);

        // reset counters
        epochCount = 0;
        fixCount = 0;
        // Both the elapsed seconds and the occupation limit count from here.
        startTime = System.currentTimeMillis();

        CoroutineDispatcher io = Dispatchers.getIO();
        // This job is not kept, so neither startSurvey nor stopSurvey cancels it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(io), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new SurveyStartCoroutine(this, null));

        // Cancelling first leaves only the newest loop referenced by occupationJob.
        Job job = occupationJob;
        if (job != null) {
            job.cancel(null);
        }
        occupationJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(io), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new SurveyLoopCoroutine(this, null));
    }

    public final void stopSurvey() {
        Job job = occupationJob;
        if (job != null) {
            job.cancel(null);
        }
        // Cleared so a later stop finds nothing to cancel.
        occupationJob = null;

        // Only a running survey is saved or stopped; in the STOPPED state this method only cancels
        // the loop.
        if (statusData.getValue() == ToggleState.STARTED) {
            // produce point
            Survey selectedPoint = selectedPointData.getValue();
            if (selectedPoint != null) {
                SurveyResult coordinates = selectedPoint.coordinates;
                // Missing or invalid coordinates discard the point: nothing is saved and the
                // fields keep their values, though the status still turns STOPPED.
                if (coordinates != null && coordinates.valid) {
                    // Base station, antenna height and slant are taken as they are at stop time.
                    selectedPoint.baseStation = lastPoint;
                    selectedPoint.height = antenna.height;
                    selectedPoint.isSlant = antenna.isSlant;
                    repository.addSurvey(selectedPoint);

                    // prepare for next point
                    pointNameData.postValue(repository.nextSurveyName());
                    pointCodeData.postValue("");
                    noteData.postValue("");
                    selectedPointData.postValue(null);
                    epochCountsData.postValue(new Integer[]{0, 0, 0});
                }
            }
            // Posted after the next name, so that the name field shows it.
            statusData.postValue(ToggleState.STOPPED);
        }
    }

    /**
     * One solution of the survey loop. While a survey runs, an epoch that the epoch filter lets
     * through (1 all epochs, 2 fix or float, 3 fix only) is counted and averaged into the point's
     * position; the point keeps the quality of its last epoch. The counts {epochs, fixed, seconds}
     * are posted, and the survey stops once the occupation time has passed.
     */
    public final void onSurveyEvent(SurveyResult event) {
        Survey point = selectedPointData.getValue();
        if (statusData.getValue() != ToggleState.STARTED || point == null || !event.valid) {
            return;
        }
        // Example: filter 2 accepts types 3 and 4, filter 3 only 4, and filter 1 every valid
        // epoch.
        boolean fixed = event.solutionType == 4;
        int filter = surveySettings.epochFilter;
        if (filter == 1 || fixed || filter == 2 && event.solutionType == 3) {
            epochCount++;
            if (fixed) {
                fixCount++;
            }
            // The copy keeps the latest epoch's other fields; the first accepted epoch, with no
            // previous coordinates, is stored unaveraged.
            SurveyResult average = event.copy();
            SurveyResult previous = point.coordinates;
            if (previous != null) {
                // epochCount already includes this epoch, so the second epoch gives (previous +
                // new) / 2.
                average.latitude = updateAverage(this, previous.latitude, epochCount, event.latitude);
                average.longitude = updateAverage(this, previous.longitude, epochCount, event.longitude);
                average.altitude = updateAverage(this, previous.altitude, epochCount, event.altitude);
            }
            point.coordinates = average;
            // Seconds are truncated: 2999 ms gives 2.
            epochCountsData.postValue(new Integer[]{epochCount, fixCount, (int) ((System.currentTimeMillis() - startTime) / 1000)});
        }
        // Checked for every valid event of a running survey, accepted or not. The 1000L makes the
        // millisecond limit a long, so an occupationTime of 10 stops after 10000 ms.
        if (System.currentTimeMillis() - startTime >= surveySettings.occupationTime * 1000L) {
            stopSurvey();
        }
    }

    /** To remember the current base station location */
    public final void rememberPoint(BaseStation receivedBasePoint) {
        lastPoint = receivedBasePoint;
        Point3D basePoint = receivedBasePoint.position;
        // Stored only when no base station exists at that position, so repeats add no duplicates;
        // lastPoint is updated either way.
        if (repository.findBaseStation(basePoint) == null) {
            repository.addBaseStation(receivedBasePoint);
        }
    }
}
