/*
 * Holds the open job in memory (survey points, design points, base stations, their bounds and the
 * job settings) and keeps it in step with the project's files through JobFileStore. createProject
 * and loadProject both first save the current job's counts with updateSettings, then clear the
 * lists and switch the shared AppStorageLocation to the new project name. loadProject rebuilds
 * each list by reading a text file line by line. The add methods append in memory, launch a
 * coroutine on the main dispatcher and then pass the item to JobFileStore for writing.
 */
package app.model;

import android.util.Log;

import app.core.SessionManager;

import app.rtk.SurveyResult;

import app.survey.db.JobFileStore;

import app.util.NameUtils;

import coordinates.Coordinate;
import coordinates.CoordinateCompanion;
import coordinates.Point3D;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import storage.AppStorageLocation;

public final class JobDatabase {
    /**
     * Raw lists holding BaseStation items. loadProject replaces the list object rather than
     * filling it.
     */
    public ArrayList baseStations;
    public Point3D basePosition;
    /**
     * Extent of the survey coordinates read by loadProject. Points added later through addSurvey
     * do not widen it.
     */
    public BoundingBox bounds;
    public final JobFileStore database;
    public ArrayList features;
    /**
     * Created with no replay and no extra buffer, so an emitter suspends until every subscriber
     * has received the value.
     */
    public final MutableSharedFlow invalidationTracker;
    public JobSettings jobSettings;
    public final AppStorageLocation appStore;
    public final SessionManager converter;
    public ArrayList surveys;

    public final void updateSettings() {
        String str = this.jobSettings.projectName;
        // A job with no project name, such as a fresh instance, writes nothing. This keeps the
        // first createProject or loadProject from saving an unnamed job.
        if (str != null && str.length() > 0) {
            this.jobSettings.surveyPointCount = this.surveys.size();
            this.jobSettings.designPointCount = this.features.size();
            // Total-station points are not tracked here, so their count is always saved as 0.
            this.jobSettings.tsPointCount = 0;
            DateFormat dataFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // Stamped in the English-locale "yyyy-MM-dd HH:mm:ss" form, for example "2020-01-31
            // 14:05:09".
            this.jobSettings.lastOpenTime = dataFormater.format(new Date());
            this.database.saveProjectInfo(this.jobSettings);
        }
    }

    /**
     * Linear scan that returns the first feature with an equal name, or null. Intrinsics.areEqual
     * treats two nulls as equal.
     */
    public final Feature findFeature(String name) {
        for (Object item : this.features) {
            Feature feature = (Feature) item;
            if (Intrinsics.areEqual(feature.name, name)) {
                return feature;
            }
        }
        return null;
    }

    public final BaseStation findBaseStation(Point3D baseId) {
        for (Object item : this.baseStations) {
            BaseStation baseStation = (BaseStation) item;
            // Matches on Point3D equality through equals, so it relies on how Point3D defines
            // equality.
            if (Intrinsics.areEqual(baseStation.position, baseId)) {
                return baseStation;
            }
        }
        return null;
    }

    public final Survey findSurvey(String name) {
        for (Object item : this.surveys) {
            Survey survey = (Survey) item;
            if (Intrinsics.areEqual(survey.title, name)) {
                return survey;
            }
        }
        return null;
    }

    /**
     * Starts from the last survey's title, or "1" when the list is empty or that title is null. It
     * steps through NameUtils.nextName until no survey already has the name.
     */
    public final String nextSurveyName() {
        String name = "1";
        if (this.surveys.size() > 0) {
            String str = ((Survey) this.surveys.get(this.surveys.size() - 1)).title;
            if (str != null) {
                name = str;
            }
        }
        // After 1000 taken candidates the search stops and "New Job" is returned.
        for (int count = 0; count < 1000; count++) {
            Survey survey = findSurvey(name);
            if (survey == null) {
                return name;
            }
            name = NameUtils.nextName(name);
        }
        return "New Job";
    }

    /**
     * True when an entry with this name exists under the projects root, whether it is a file or a
     * folder.
     */
    public final boolean projectExists(String name) {
        File appDataDir = this.appStore.getProjectsRoot();
        File file = new File(appDataDir, name);
        return file.exists();
    }

    public final void createProject(String name, JobSettings info) {
        // Runs before the project switch so the outgoing job's counts are saved under its own
        // settings.
        updateSettings();
        this.appStore.currentProject = name;
        this.jobSettings = info;
        info.projectName = name;
        this.surveys.clear();
        this.features.clear();
        this.baseStations.clear();
        this.bounds = new BoundingBox();
        AppStorageLocation.subFolder(this.appStore.getProjectsRoot(), name);
        AppStorageLocation infoStore = info.appStore;
        File projectDir = infoStore.getProjectFolder();
        File settingsFile = null;
        File projectInfoFile;
        // With no project folder, projectInfoFile stays null. saveToIniFile then logs the problem
        // and returns false without writing.
        if (projectDir == null) {
            projectInfoFile = null;
        } else {
            File legacyInfoFile = new File(projectDir, "info.txt");
            projectInfoFile = new File(projectDir, "projectinfo.txt");
            // Carry an info file stored under the old name over to the new one
            if (!projectInfoFile.exists() && legacyInfoFile.exists()) {
                infoStore.copyFile(legacyInfoFile, projectInfoFile);
            }
        }
        // The settings are written three times: to projectinfo.txt, through
        // JobFileStore.saveProjectInfo, and to Job.ini in the settings folder.
        info.saveToIniFile(projectInfoFile);
        this.database.saveProjectInfo(this.jobSettings);
        JobSettings jobSettings = this.jobSettings;
        File settingsDir = jobSettings.appStore.getSettingsFolder();
        // A missing settings folder is only logged. saveToIniFile(null) then returns false and
        // Job.ini is not written.
        if (settingsDir == null) {
            Log.e("FS", "JobDB.formSettingsFileName: settingsFolder == null!");
        } else {
            settingsFile = new File(settingsDir, "Job.ini");
        }
        jobSettings.saveToIniFile(settingsFile);
    }

    public final void loadProject(String name) {
        updateSettings();
        this.appStore.currentProject = name;
        this.surveys.clear();
        this.features.clear();
        this.baseStations.clear();
        this.bounds = new BoundingBox();
        JobFileStore jobDatabase = this.database;
        File projectDir = ((AppStorageLocation) jobDatabase.appStore).getProjectFolder();
        File settingsFile = null;
        // A null project folder passes null to loadProjectInfo. The returned settings then get the
        // requested name, whatever the file held.
        JobSettings loadFromFile = jobDatabase.loadProjectInfo(projectDir == null ? null : new File(projectDir, "projectinfo.txt"));
        this.jobSettings = loadFromFile;
        loadFromFile.projectName = name;
        File myfilename = jobDatabase.formSurveyFile();
        BoundingBox boundingBox = this.bounds;
        ArrayList mySurveys = new ArrayList();
        if (myfilename != null && myfilename.exists()) {
            if (myfilename.exists()) {
                RandomAccessFile stream = null;
                try {
                    stream = new RandomAccessFile(myfilename, "r");
                    long fileLength = stream.length();
                    while (stream.getFilePointer() < fileLength) {
                        // The offset is taken before readLine, so each item records where its line
                        // starts. Lines the parser rejects with null are skipped.
                        long pos = stream.getFilePointer();
                        Survey survey = jobDatabase.findoutSurveyPoint(stream.readLine());
                        if (survey != null) {
                            survey.fileOffset = pos;
                            mySurveys.add(survey);
                            if (boundingBox != null) {
                                SurveyResult result = survey.coordinates;
                                boolean boundsKnown = true;
                                // Only surveys that carry a SurveyResult widen the bounds. Points
                                // without coordinates leave the extent unchanged.
                                boundsKnown &= result != null;
                                if (boundsKnown) {
                                    Coordinate coord = result != null ? result.toCoordinate() : new Coordinate();
                                    if (boundingBox != null) {
                                        boundingBox.include(coord.getEast(), coord.getNorth(), coord.getHeight());
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Closed after the try block, so it also runs after a read error.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
        }
        // Replaced even when the file is missing, in which case the list is empty.
        this.surveys = mySurveys;
        File myfilename2 = jobDatabase.formDesignPointsFile();
        ArrayList designPoints = new ArrayList();
        if (myfilename2 != null && myfilename2.exists()) {
            if (myfilename2.exists()) {
                RandomAccessFile stream3 = null;
                try {
                    stream3 = new RandomAccessFile(myfilename2, "r");
                    long fileLength2 = stream3.length();
                    while (stream3.getFilePointer() < fileLength2) {
                        long pos2 = stream3.getFilePointer();
                        Feature feature = jobDatabase.findoutDesignPoint(stream3.readLine());
                        if (feature != null) {
                            feature.fileOffset = pos2;
                            designPoints.add(feature);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (stream3 != null) {
                    try {
                        stream3.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
        }
        this.features = designPoints;
        File projectFolder = ((AppStorageLocation) jobDatabase.appStore).getProjectFolder();
        // Base stations come from rtk_bases.txt through the static parser. No file offset is
        // stored for them.
        File myfilename3 = projectFolder == null ? null : new File(projectFolder, "rtk_bases.txt");
        ArrayList myPoints = new ArrayList();
        if (myfilename3 != null && myfilename3.exists()) {
            RandomAccessFile stream4 = null;
            try {
                stream4 = new RandomAccessFile(myfilename3, "r");
                long fileLength3 = stream4.length();
                while (stream4.getFilePointer() < fileLength3) {
                    stream4.getFilePointer();
                    String baseline = stream4.readLine();
                    BaseStation station = JobFileStore.findoutBasePoint(baseline);
                    if (station != null) {
                        myPoints.add(station);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (stream4 != null) {
                try {
                    stream4.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }
        this.baseStations = myPoints;
        // Job.ini is rewritten at the end so the settings folder reflects the project info just
        // loaded.
        JobSettings jobSettings = this.jobSettings;
        File settingsDir = jobSettings.appStore.getSettingsFolder();
        if (settingsDir == null) {
            Log.e("FS", "JobDB.formSettingsFileName: settingsFolder == null!");
        } else {
            settingsFile = new File(settingsDir, "Job.ini");
        }
        jobSettings.saveToIniFile(settingsFile);
    }

    /**
     * The feature is added to memory before it is stored and stays there even if storeDesignPoint
     * returns false. launch returns at once, and the lambda runs later on the main dispatcher.
     */
    public final boolean addFeature(Feature feature) {
        this.features.add(feature);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddFeatureLambda(this, feature, null));
        return this.database.storeDesignPoint(feature);
    }

    public final void addBaseStation(BaseStation station) {
        this.baseStations.add(station);
        File myfilename = null;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddBaseStationLambda(this, station, null));
        JobFileStore jobDatabase = this.database;
        Coordinate coord = CoordinateCompanion.create(station.easting, station.northing, station.elevation);
        ((SessionManager) jobDatabase.session).ensureDatum(coord);
        String[] coordinates = ((SessionManager) jobDatabase.session).formatCoordinates(coord);
        String buf = coordinates[0];
        String buf0 = coordinates[1];
        String buf2 = coordinates[2];
        // The scale, followed by "s" when slantFlag is 1. BaseStation.getSubtitle builds the
        // same text.
        String complexLabel = "" + station.scale;
        if (station.slantFlag == 1) {
            complexLabel = complexLabel + "s";
        }
        StringBuilder builder = new StringBuilder("\n            ");
        // Column order: name, index, raw easting, northing and elevation, three formatted
        // coordinates, datum (empty when null), scale label, label, then the position's east,
        // north and height.
        StringBuilder append = builder.append(station.name).append(',').append(station.index).append(',').append(station.easting).append(',').append(station.northing).append(',').append(station.elevation).append(',').append(buf).append(',').append(buf0).append(',').append(buf2).append(',').append(station.datum == null ? "" : station.datum).append(',').append(complexLabel).append(',').append(station.label).append(',');
        StringBuilder mainbuf = append.append(station.position.east).append(',');
        StringBuilder complexbuf = mainbuf.append(station.position.north).append(',');
        String stringBuilder = complexbuf.append(station.position.height).append("\n            \n            ").toString();
        // trimIndent drops the leading blank line and the 12-space indent, leaving one record line
        // ending in a newline, such as "B1,3,...,12.0\n".
        String buf3 = StringsKt.trimIndent(stringBuilder);
        File projectDir = ((AppStorageLocation) jobDatabase.appStore).getProjectFolder();
        if (projectDir != null) {
            myfilename = new File(projectDir, "rtk_bases.txt");
        }
        // Without a project folder the record is logged and not written, but the station stays in
        // the in-memory list.
        if (myfilename != null) {
            jobDatabase.writeToFile(myfilename, buf3);
        } else {
            Log.e("FS", "JobDB.storePoint filename == null");
        }
    }

    /** Removes a survey or design point from its list and rewrites that list's file. */
    public final void deletePoint(Object point) {
        // Removal uses equals and checks surveys before features. An object in neither list is
        // ignored.
        if (this.surveys.remove(point)) {
            this.database.saveSurvey((Survey) point);
        } else if (this.features.remove(point)) {
            this.database.saveFeature((Feature) point);
        }
    }

    /** Remembers the position of the last base station set up. */
    public final void setBasePosition(Point3D position) {
        this.basePosition = position;
    }

    /**
     * Same order as addFeature: memory first, then the coroutine, then the store result is
     * returned.
     */
    public final boolean addSurvey(Survey survey) {
        this.surveys.add(survey);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddSurveyLambda(this, survey, null));
        return this.database.storeSurveyPoint(survey);
    }

    public JobDatabase(AppStorageLocation appStore, SessionManager converter) {
        this.appStore = appStore;
        this.converter = converter;
        // The store receives this instance together with the shared storage and session.
        this.database = new JobFileStore(this, appStore, converter);
        this.jobSettings = new JobSettings(appStore);
        // Empty lists and bounds let the find and add methods work before any project is loaded.
        this.surveys = new ArrayList();
        this.features = new ArrayList();
        this.baseStations = new ArrayList();
        this.bounds = new BoundingBox();
        this.invalidationTracker = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }
}
