/*
 * Job metadata plus the point counts JobDatabase keeps current, written by saveToIniFile as
 * INI-style text under a [Project] section. The copy constructor duplicates every field and gives
 * the copy its own CsGuid. The storage-only constructor sets empty defaults with text-file storage
 * switched on.
 */
package app.model;

import android.util.Log;

import app.io.StringUtils;

import coordinates.CsGuid;

import java.io.File;

import storage.AppStorageLocation;
import storage.SettingsFile;

import kotlin.text.StringsKt;

public final class JobSettings {
    public final AppStorageLocation appStore;
    public String creationTime;
    public int designPointCount;
    public boolean storeToTextFiles;
    public CsGuid coordinateSystem;
    public String lastOpenTime;
    public String address;
    public String organizationName;
    public String projectComment;
    public String projectName;
    public String surveyorName;
    public String units;
    /**
     * Counts are refreshed by JobDatabase.updateSettings before saving.
     */
    public int surveyPointCount = 0;
    public int tsPointCount = 0;

    public final boolean saveToIniFile(File filename) {
        StringBuilder buf = new StringBuilder();
        StringBuilder stringBuilder = new StringBuilder("\n     [Project]\n     ProjectName=");
        // Null strings are written as empty values. CS= is always left empty, and the units field
        // is not used.
        String append = stringBuilder.append(this.projectName == null ? "" : this.projectName).append("\n     SurveyorName=").append(this.surveyorName == null ? "" : this.surveyorName).append("\n     OrganizationName=").append(this.organizationName == null ? "" : this.organizationName).append("\n     ProjectComment=").append(this.projectComment == null ? "" : this.projectComment).append("\n     CS=\n     MeasureUnits=\n     ").toString();
        // trimIndent removes the leading newline, the five-space indent and the trailing blank
        // line, so "meters" lands on the MeasureUnits line. For example,
        // "[Project]\nProjectName=Site A\n...\nMeasureUnits=meters".
        buf.append(StringsKt.trimIndent(append)).append("meters\nShouldStoreToTextFiles=");
        // ShouldStoreToTextFiles is 1 when storeToTextFiles is set, otherwise 0.
        buf.append(this.storeToTextFiles ? "1" : "0");
        buf.append("\nnumberOfSurveyPoints=");
        buf.append(this.surveyPointCount);
        buf.append("\nnumberOfDesignPoints=");
        buf.append(this.designPointCount);
        buf.append("\nnumberOfTSPoints=");
        buf.append(this.tsPointCount);
        buf.append("\nAddress=");
        buf.append(this.address == null ? "" : this.address);
        buf.append("\nCreationTime=");
        buf.append(this.creationTime == null ? "" : this.creationTime);
        buf.append("\nLastOpenTime=");
        String content = StringUtils.concat(buf, this.lastOpenTime == null ? "" : this.lastOpenTime, "\n\n");
        // The content is built first, and a null target then only logs and returns false.
        // Otherwise the result of writeTextFile is returned.
        if (filename == null) {
            Log.e("FS", "JobDB.saveSettingsToIniFile: filename == null!");
            return false;
        }
        return SettingsFile.writeTextFile(this.appStore, filename, content);
    }

    public JobSettings(JobSettings other) {
        this.appStore = other.appStore;
        this.projectName = other.projectName;
        this.surveyorName = other.surveyorName;
        this.organizationName = other.organizationName;
        this.projectComment = other.projectComment;
        this.units = other.units;
        CsGuid otherGuid = other.coordinateSystem;
        // A fresh CsGuid keeps the copy from sharing the source's object. A null system stays
        // null.
        this.coordinateSystem = otherGuid != null ? new CsGuid(otherGuid.guid) : null;
        this.storeToTextFiles = other.storeToTextFiles;
        this.surveyPointCount = other.surveyPointCount;
        this.designPointCount = other.designPointCount;
        this.tsPointCount = other.tsPointCount;
        this.address = other.address;
        this.creationTime = other.creationTime;
        this.lastOpenTime = other.lastOpenTime;
    }

    public JobSettings(AppStorageLocation appStore) {
        this.appStore = appStore;
        this.projectName = "";
        this.surveyorName = "";
        this.organizationName = "";
        this.projectComment = "";
        // address starts null, unlike the other strings. saveToIniFile writes it as an empty
        // value.
        this.address = null;
        this.units = "";
        this.coordinateSystem = new CsGuid("");
        this.storeToTextFiles = true;
        this.creationTime = "";
        this.lastOpenTime = "";
    }
}
