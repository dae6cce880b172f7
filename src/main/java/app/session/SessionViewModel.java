/*
 * Lazily builds and returns the one shared SessionState. On the first call it creates storage from
 * the application context, opens or creates the project named in Job.ini, loads antenna.ini into
 * the antenna settings and height offset, gives the receiver the storage location, loads
 * survey_settings.ini and creates the setup store. Later calls return the stored instance without
 * touching any file. The steps depend on their order, because each later step reads the storage
 * location and project that earlier ones set.
 */
package app.session;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.drabevik.models.MyApplication;

import app.antenna.AntennaSettings;
import store.ExportStore;
import coordinates.CsGuid;
import app.model.JobDatabase;
import app.model.JobSettings;
import app.rtk.RtkReceiver;
import storage.AppStorageLocation;
import storage.SettingsFile;
import app.survey.db.ResultCounter;
import app.survey.settings.SurveySettingsData;
import app.io.StringUtils;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public class SessionViewModel extends ViewModel {

    public static SessionState getSession() {
        // The static field is assigned before setup runs, so a getSession call made during setup
        // returns this same partly filled instance instead of building a second one.
        if (SessionState.instance == null) {
            SessionState instance = new SessionState();
            SessionState.instance = instance;

            Context context = MyApplication.appContext;
            // The first call throws here when the application context has not been set yet.
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mycontext");
                throw null;
            }
            // Every file read below goes through this storage location, so it must be set first.
            instance.appStorageLocation = new AppStorageLocation(context);

            // Project database and settings.

            instance.project = new JobDatabase(instance.getAppStorageLocation(), instance.coordinateConverter);
            JobDatabase db = instance.getProject();
            AppStorageLocation storage = db.appStore;

            JobSettings projectSettings = new JobSettings(storage);
            // A null settings folder leaves file null, which skips the load below and keeps the
            // values JobSettings already had.
            File file = projectSettings.appStore.getSettingsFolder();
            if (file == null) {
                Log.e("FS", "JobDB.formSettingsFileName: settingsFolder == null!");
            } else {
                file = new File(file, "Job.ini");
            }

            SettingsFile storageFile = new SettingsFile();
            if (file == null) {
                Log.e("UGT", "JobDB.loadSettingsFromFile: filename == null!");
            } else if (storageFile.load(projectSettings.appStore, file)) {
                String projectName = projectSettings.projectName;
                // The current name is passed as the default, so a missing ProjectName key keeps
                // it.
                projectSettings.projectName = storageFile.getString(
                    "Project", "ProjectName", projectName == null ? "" : projectName
                );
                projectSettings.surveyorName = storageFile.getString(
                    "Project", "SurveyorName", ""
                );
                projectSettings.organizationName = storageFile.getString(
                    "Project", "OrganizationName", ""
                );
                projectSettings.units = storageFile.getString(
                    "Project", "MeasureUnits", "meters"
                );
                projectSettings.coordinateSystem = new CsGuid(storageFile.getString(
                    "Project", "CS", ""
                ));
                projectSettings.projectComment = storageFile.getString(
                    "Project", "ProjectComment", ""
                );
                projectSettings.storeToTextFiles = storageFile.getBoolean(
                    "Project", "ShouldStoreToTextFiles", true
                );
                // getInt takes the default first and then section and key, unlike getString, whose
                // default comes last.
                projectSettings.surveyPointCount = storageFile.getInt(
                    0, "Project", "numberOfSurveyPoints"
                );
                projectSettings.designPointCount = storageFile.getInt(
                    0, "Project", "numberOfDesignPoints"
                );
                projectSettings.tsPointCount = storageFile.getInt(
                    0, "Project", "numberOfTSPoints"
                );
                projectSettings.address = storageFile.getString(
                    "Project", "Address", ""
                );
                projectSettings.creationTime = storageFile.getString(
                    "Project", "CreationTime", ""
                );
                projectSettings.lastOpenTime = storageFile.getString(
                    "Project", "LastOpenTime", ""
                );
            }

            // Whether or not the file loaded, the settings are normalized: a null or empty name
            // becomes project1, and null surveyor, organization, comment and units become empty
            // strings.
            String projectName = projectSettings.projectName;
            if (projectName == null || projectName.length() == 0) {
                projectSettings.projectName = "project1";
            }

            if (projectSettings.surveyorName == null) {
                projectSettings.surveyorName = "";
            }

            if (projectSettings.organizationName == null) {
                projectSettings.organizationName = "";
            }

            if (projectSettings.projectComment == null) {
                projectSettings.projectComment = "";
            }

            if (projectSettings.units == null) {
                projectSettings.units = "";
            }

            // A missing coordinate system becomes a CsGuid built from an empty string.
            if (projectSettings.coordinateSystem == null) {
                projectSettings.coordinateSystem = new CsGuid("");
            }

            projectName = projectSettings.projectName;
            if (projectName == null || projectName.length() == 0) {
                projectName = "project1";
            }

            // A project that already exists under this name is loaded as it is; only a new one is
            // created from these settings.
            if (db.projectExists(projectName)) {
                db.loadProject(projectName);
            } else {
                db.createProject(projectName, projectSettings);
            }

            // Antenna settings.

            AppStorageLocation location = instance.getAppStorageLocation();
            AntennaSettings antenna = new AntennaSettings();
            SettingsFile antennaSettings = new SettingsFile();
            // The load result is ignored here, unlike for Job.ini.
            antennaSettings.load(location, new File(location.getSettingsFolder(), "antenna.ini"));

            // This ID is the default for a missing key; an empty stored value is replaced by the
            // same ID below.
            antenna.antennaId = antennaSettings.getString(
                "Antenna",
                "AntennaID",
                "JAVTRIUMPH_3A   NONE"
            );
            // setAntenna reads the height as a slant height when AntennaIsSlant is set.
            antenna.height = antennaSettings.getDouble("AntennaHeight");
            antenna.isSlant = antennaSettings.getBoolean(
                "Antenna",
                "AntennaIsSlant",
                false
            );
            // getDouble takes only a key, with no section or default argument.
            antenna.verticalOffset = antennaSettings.getDouble("AntennaVerticalOffset");

            instance.antenna = antenna;
            if (antenna.antennaId.length() == 0) {
                instance.antenna.antennaId = "JAVTRIUMPH_3A   NONE";
            }

            // Passes the stored settings back through setAntenna so the receiver gets the height
            // offset derived from them.
            instance.setAntenna(instance.antenna);


            // Connection and receiver platform.

            instance.connectionManager.setStorage(instance.getAppStorageLocation());

            // Survey settings.

            location = instance.getAppStorageLocation();
            SurveySettingsData settings = new SurveySettingsData();
            SettingsFile surveyFile = new SettingsFile();
            surveyFile.load(location, new File(location.getSettingsFolder(), "survey_settings.ini"));

            // Occupation time defaults to 10 when the key is missing.
            settings.occupationTime = surveyFile.getInt(
                10, "SurveySettings", "OccupationTime"
            );

            int epochFilterRaw = surveyFile.getInt(
                1, "SurveySettings", "EpochFilter"
            );
            int epochFilter = 0;
            // The stored code is mapped in reverse: 1 gives 3, 2 gives 2, 3 gives 1, and any other
            // value gives 3; a missing key reads as 1 and so also gives 3.
            switch ( epochFilterRaw ) {
                case 1:
                    epochFilter = 3;
                    break;
                case 2:
                    epochFilter = 2;
                    break;
                case 3:
                    epochFilter = 1;
                    break;
                default:
                    epochFilter = 3;
                    break;
            }

            StringUtils.checkSetterValue(
                "<set-?>",
                epochFilter
            );
            settings.epochFilter = epochFilter;

            instance.surveySettings = settings;

            // SubmitNameLambda copies setups through this store and skips the copy when it is
            // null.
            instance.setupStore = new ExportStore(
                context,
                instance.getAppStorageLocation()
            );

            // Final setup.
            instance.resultHandler = new ResultCounter(25);
        }

        // From the second call on, only these lines run.
        SessionState session = SessionState.instance;
        Intrinsics.checkNotNull(session);
        return session;
    }
}
