/*
 * Turns the open project's surveys and design points into text lines and back, and writes them
 * under the folder the storage location gives. Points are either appended one at a time, after
 * recording the file length as the point's offset, or written whole from the project's lists, with
 * each offset set to the UTF-8 byte count of the lines before it. findoutSurveyPoint and
 * findoutDesignPoint parse lines back and give null on too few fields or a bad number. Project
 * settings go through an ini file, and change notices go out on the project's invalidationTracker.
 */
package app.survey.db;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.core.SessionManager;
import app.model.BaseStation;
import app.model.Feature;
import app.model.JobDatabase;
import app.model.JobSettings;
import app.model.Survey;
import app.rtk.SurveyResult;
import coordinates.Coordinate;
import coordinates.CsGuid;
import coordinates.Point3D;
import storage.AppStorageLocation;
import storage.SettingsFile;

/**
 * The open project's files in its folder: projectinfo.txt, points.txt (one survey per line),
 * design_points.txt (one design point per line) and rtk_bases.txt (one base station per line).
 * Points are written as tab-separated fields, base stations as comma-separated fields.
 */
public final class JobFileStore {
    /**
     * Source of the survey and feature lists that saveSurvey and saveFeature rewrite, and of the
     * tracker that the update methods signal.
     */
    public final JobDatabase project;
    /**
     * Gives the project folder and the streams that writeToFile uses.
     */
    public final AppStorageLocation appStore;
    public final SessionManager session;

    public JobFileStore(JobDatabase project, AppStorageLocation appStore, SessionManager session) {
        this.project = project;
        this.appStore = appStore;
        this.session = session;
    }

    /** Writes the settings to projectinfo.txt in the open project's folder. */
    public final boolean saveProjectInfo(JobSettings settings) {
        File projectDir = appStore.getProjectFolder();
        return settings.saveToIniFile(projectDir == null ? null : new File(projectDir, "projectinfo.txt"));
    }

    /** Reads the [Project] section of a projectinfo.txt; missing keys keep the defaults. */
    public final JobSettings loadProjectInfo(File file) {
        // Starts from the constructor's defaults, so a null file or a failed load returns them
        // unchanged.
        JobSettings settings = new JobSettings(appStore);
        SettingsFile ini = new SettingsFile();
        if (file != null && ini.load(appStore, file)) {
            settings.projectName = ini.getString("Project", "ProjectName", "");
            settings.surveyorName = ini.getString("Project", "SurveyorName", "");
            settings.organizationName = ini.getString("Project", "OrganizationName", "");
            settings.projectComment = ini.getString("Project", "ProjectComment", "");
            settings.coordinateSystem = new CsGuid(ini.getString("Project", "CS", ""));
            settings.units = ini.getString("Project", "MeasureUnits", "meters");
            settings.storeToTextFiles = ini.getBoolean("Project", "ShouldStoreToTextFiles", true);
            // getInt takes its default as the first argument, unlike getString and getBoolean.
            settings.surveyPointCount = ini.getInt(0, "Project", "numberOfSurveyPoints");
            settings.designPointCount = ini.getInt(0, "Project", "numberOfDesignPoints");
            settings.tsPointCount = ini.getInt(0, "Project", "numberOfTSPoints");
            settings.address = ini.getString("Project", "Address", "");
            settings.creationTime = ini.getString("Project", "CreationTime", "");
            settings.lastOpenTime = ini.getString("Project", "LastOpenTime", "");
        }
        return settings;
    }

    public final File formSurveyFile() {
        // Null when there is no project folder; the store methods then return false and the save
        // methods write nothing.
        File projectDir = appStore.getProjectFolder();
        return projectDir == null ? null : new File(projectDir, "points.txt");
    }

    public final File formDesignPointsFile() {
        File projectDir = appStore.getProjectFolder();
        return projectDir == null ? null : new File(projectDir, "design_points.txt");
    }

    /**
     * name, code, time, description, latitude, longitude, altitude, solution type, HRMS, VRMS, HDOP, VDOP, TDOP,
     * height, closed (1/0), note, the 14 satellite counts, then for a point surveyed from a known base its name,
     * number, easting, northing, elevation, datum, scale, age unit flag, label and height offset.
     */
    public static String surveyLine(Survey survey) {
        // A survey without coordinates is written with a default SurveyResult, so its numeric
        // fields come out as zeros.
        SurveyResult result = survey.coordinates != null ? survey.coordinates : new SurveyResult();
        // Sixteen fixed fields, with title, comment, code and description first, which
        // findoutSurveyPoint reads back as fields 0 to 3.
        StringBuilder line = new StringBuilder(text(survey.title) + '\t' + text(survey.comment) + '\t' + text(survey.code) + '\t' + text(survey.description)
                + '\t' + result.latitude + '\t' + result.longitude + '\t' + result.altitude + '\t' + result.solutionType
                + '\t' + result.hrms + '\t' + result.vrms + '\t' + result.hdop + '\t' + result.vdop + '\t' + result.tdop
                + '\t' + survey.height + '\t' + (survey.isSlant ? 1 : 0) + '\t' + text(survey.note));
        // Seven available counts and then seven used counts fill fields 16 to 29, so a line
        // without a base has exactly 30 fields.
        byte[] satellites = {result.availableA, result.availableB, result.availableC, result.availableD, result.availableE, result.availableF, result.availableG,
                result.usedA, result.usedB, result.usedC, result.usedD, result.usedE, result.usedF, result.usedG};
        for (byte count : satellites) {
            line.append('\t').append(count);
        }
        BaseStation base = survey.baseStation;
        if (base != null) {
            // Ten base fields bring the line to 40, the count findoutSurveyPoint needs before it
            // reads a base.
            line.append('\t' + text(base.name) + '\t' + base.index + '\t' + base.easting + '\t' + base.northing + '\t' + base.elevation
                    + '\t' + text(base.datum) + '\t' + base.scale + '\t' + base.slantFlag + '\t' + text(base.label) + '\t' + base.heightOffset);
        }
        // Each line ends with one newline, so appended lines stay one per line.
        return line.append('\n').toString();
    }

    /** name, code, description, then the coordinate and the transformed coordinate (east, north, height, epoch and system id each). */
    public static String featureLine(Feature feature) {
        return text(feature.name) + '\t' + text(feature.code) + '\t' + text(feature.description) + '\t' + coordinate(feature.coordinate)
                + '\t' + coordinate(feature.transformedCoordinate) + '\n';
    }

    private static String coordinate(Coordinate coordinate) {
        // Five fields per coordinate: the four values and then the system's guid, the order that
        // coordinate(fields, start) reads back.
        return coordinate.values[0] + "\t" + coordinate.values[1] + '\t' + coordinate.values[2] + '\t' + coordinate.values[3] + '\t' + coordinate.system.guid;
    }

    private static Coordinate coordinate(String[] fields, int start) {
        // Reads fields start to start+4; with starts 3 and 8, a design line uses fields 3 to 12,
        // hence at least 13.
        Coordinate coordinate = new Coordinate(new CsGuid(fields[start + 4]), Double.parseDouble(fields[start]), Double.parseDouble(fields[start + 1]), Double.parseDouble(fields[start + 2]));
        // The constructor takes three values, so the fourth is set afterwards.
        coordinate.values[3] = Double.parseDouble(fields[start + 3]);
        return coordinate;
    }

    private static String text(String value) {
        // A text field can then never add a tab or end the line early, so field positions stay
        // fixed; null is written as an empty field.
        return value == null ? "" : value.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
    }

    /**
     * The tab-separated fields of a line as JobDatabase reads it: RandomAccessFile.readLine gives one char a byte,
     * and the bytes are the UTF-8 that writeToFile wrote.
     */
    private static String[] fields(String line) {
        // Re-encoding the chars as ISO-8859-1 restores the raw bytes for UTF-8 decoding. The -1
        // limit keeps trailing empty fields, so a line that ends in an empty text field still
        // counts all its fields.
        return line == null ? new String[0] : new String(line.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).split("\t", -1);
    }

    /** One line of points.txt; null when it does not parse. */
    public final Survey findoutSurveyPoint(String line) {
        String[] fields = fields(line);
        // Thirty fields are the 16 fixed and 14 satellite fields; fewer cannot fill a survey.
        if (fields.length < 30) {
            return null;
        }
        try {
            Survey survey = new Survey();
            // Points read back are marked valid, whatever they held when written.
            SurveyResult result = new SurveyResult(true);
            survey.title = fields[0];
            survey.comment = fields[1];
            survey.code = fields[2];
            survey.description = fields[3];
            result.latitude = Double.parseDouble(fields[4]);
            result.longitude = Double.parseDouble(fields[5]);
            result.altitude = Double.parseDouble(fields[6]);
            // Byte.parseByte rejects text and values outside -128 to 127 with
            // NumberFormatException, which ends up as null.
            result.solutionType = Byte.parseByte(fields[7]);
            result.hrms = Float.parseFloat(fields[8]);
            result.vrms = Float.parseFloat(fields[9]);
            result.hdop = Float.parseFloat(fields[10]);
            result.vdop = Float.parseFloat(fields[11]);
            result.tdop = Float.parseFloat(fields[12]);
            survey.height = Double.parseDouble(fields[13]);
            // Anything but "1" reads as not slant, matching the 1 or 0 that surveyLine writes.
            survey.isSlant = "1".equals(fields[14]);
            survey.note = fields[15];
            byte[] satellites = new byte[14];
            for (int i = 0; i < satellites.length; i++) {
                satellites[i] = Byte.parseByte(fields[16 + i]);
            }
            result.availableA = satellites[0];
            result.availableB = satellites[1];
            result.availableC = satellites[2];
            result.availableD = satellites[3];
            result.availableE = satellites[4];
            result.availableF = satellites[5];
            result.availableG = satellites[6];
            result.usedA = satellites[7];
            result.usedB = satellites[8];
            result.usedC = satellites[9];
            result.usedD = satellites[10];
            result.usedE = satellites[11];
            result.usedF = satellites[12];
            result.usedG = satellites[13];
            survey.coordinates = result;
            // With 30 to 39 fields the base is left out; fields after 39 are ignored.
            if (fields.length >= 40) {
                BaseStation base = new BaseStation();
                base.name = fields[30];
                base.index = Integer.parseInt(fields[31]);
                base.easting = Double.parseDouble(fields[32]);
                base.northing = Double.parseDouble(fields[33]);
                base.elevation = Double.parseDouble(fields[34]);
                base.datum = fields[35];
                base.scale = Double.parseDouble(fields[36]);
                base.slantFlag = Integer.parseInt(fields[37]);
                base.label = fields[38];
                base.heightOffset = Double.parseDouble(fields[39]);
                // A points line has no separate base position, so it is rebuilt from easting,
                // northing and elevation.
                base.position = new Point3D(base.easting, base.northing, base.elevation);
                survey.baseStation = base;
            }
            return survey;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One line of design_points.txt; null when it does not parse. */
    public final Feature findoutDesignPoint(String line) {
        String[] fields = fields(line);
        if (fields.length < 13) {
            return null;
        }
        try {
            Feature feature = new Feature();
            feature.name = fields[0];
            feature.code = fields[1];
            feature.description = fields[2];
            feature.coordinate = coordinate(fields, 3);
            feature.transformedCoordinate = coordinate(fields, 8);
            return feature;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One line of rtk_bases.txt as JobDatabase.addBaseStation writes it; null when it does not parse. */
    public static BaseStation findoutBasePoint(String line) {
        // Unlike the point lines, the raw line is split on commas without the ISO-8859-1 to UTF-8
        // re-decoding.
        String[] fields = line == null ? new String[0] : line.split(",", -1);
        if (fields.length < 14) {
            return null;
        }
        try {
            BaseStation station = new BaseStation();
            station.name = fields[0];
            station.index = Integer.parseInt(fields[1]);
            station.easting = Double.parseDouble(fields[2]);
            station.northing = Double.parseDouble(fields[3]);
            station.elevation = Double.parseDouble(fields[4]);
            // Fields 5 to 7 are not read; the position comes from fields 11 to 13, not from
            // easting, northing and elevation.
            station.datum = fields[8];
            String scale = fields[9];
            // A trailing s marks slant: "1.5s" gives slantFlag 1 and scale 1.5, while "1.5" gives
            // 0 and 1.5.
            station.slantFlag = scale.endsWith("s") ? 1 : 0;
            station.scale = Double.parseDouble(station.slantFlag == 1 ? scale.substring(0, scale.length() - 1) : scale);
            station.label = fields[10];
            station.position = new Point3D(Double.parseDouble(fields[11]), Double.parseDouble(fields[12]), Double.parseDouble(fields[13]));
            return station;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Appends the text to the file. */
    public final boolean writeToFile(File file, String text) {
        // Opened with true for appending; try-with-resources closes the stream whether the write
        // succeeds or not.
        try (OutputStream stream = appStore.openOutputStream(file, true)) {
            stream.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            // An I/O failure is logged and returned as false rather than thrown.
            Log.e("FS", "JobDB.writeToFile: " + e);
            return false;
        }
    }

    public final boolean storeSurveyPoint(Survey survey) {
        File file = formSurveyFile();
        if (file == null) {
            return false;
        }
        // The length before appending is the byte offset where this line will start: a 120-byte
        // file gives offset 120.
        survey.fileOffset = file.length();
        return writeToFile(file, surveyLine(survey));
    }

    public final boolean storeDesignPoint(Feature feature) {
        File file = formDesignPointsFile();
        if (file == null) {
            return false;
        }
        feature.fileOffset = file.length();
        return writeToFile(file, featureLine(feature));
    }

    /** Rewrites points.txt from the project's surveys. */
    public final void saveSurvey(Survey survey) {
        // Each offset is the UTF-8 byte length of the text before its line, not the char count: a
        // first line of 80 bytes puts the second survey at 80.
        StringBuilder text = new StringBuilder();
        // The survey argument is not read; all of project.surveys is written in list order.
        for (Object item : project.surveys) {
            ((Survey) item).fileOffset = text.toString().getBytes(StandardCharsets.UTF_8).length;
            text.append(surveyLine((Survey) item));
        }
        File file = formSurveyFile();
        // Offsets are already set by the time a missing folder skips the write.
        if (file != null) {
            SettingsFile.writeTextFile(appStore, file, text.toString());
        }
    }

    /** Rewrites design_points.txt from the project's design points. */
    public final void saveFeature(Feature feature) {
        // Same scheme as saveSurvey, over project.features; the feature argument is not read.
        StringBuilder text = new StringBuilder();
        for (Object item : project.features) {
            ((Feature) item).fileOffset = text.toString().getBytes(StandardCharsets.UTF_8).length;
            text.append(featureLine((Feature) item));
        }
        File file = formDesignPointsFile();
        if (file != null) {
            SettingsFile.writeTextFile(appStore, file, text.toString());
        }
    }

    /** Tells the project's listeners that the survey changed. */
    public final void updateSurvey(Survey survey) {
        project.invalidationTracker.tryEmit(survey);
    }

    /** Tells the project's listeners that the design point changed. */
    public final void updateFeature(Feature feature) {
        project.invalidationTracker.tryEmit(feature);
    }
}
