/*
 * Holds the app-wide survey session: storage location, project database, antenna table and
 * settings, survey settings and the RTK receiver. SessionViewModel.getSession creates the one
 * instance and fills its late fields in order. setAntenna derives the antenna height offset from
 * the antenna table and pushes it to the receiver.
 */
package app.session;

import app.antenna.AntennaDatabase;
import app.antenna.AntennaEntry;
import app.antenna.AntennaSettings;
import store.ExportStore;
import app.model.JobDatabase;
import app.core.SessionManager;
import app.rtk.RtkReceiver;
import storage.AppStorageLocation;
import app.survey.db.ResultCounter;
import app.survey.settings.SurveySettingsData;

import kotlin.jvm.internal.Intrinsics;

public final class SessionState {
    /**
     * Set by SessionViewModel.getSession; null until its first call.
     */
    public static SessionState instance;
    public AppStorageLocation appStorageLocation;
    public JobDatabase project;
    public ExportStore setupStore;
    public final AntennaDatabase antennaTable = new AntennaDatabase();
    /**
     * The receiver gets the antenna table at construction. The receiver field below copies this
     * reference once, so reassigning connectionManager later leaves receiver on the old object.
     */
    public RtkReceiver connectionManager = new RtkReceiver(this.antennaTable, null);
    public final SessionManager coordinateConverter = new SessionManager(7);
    public AntennaSettings antenna = new AntennaSettings();
    public SurveySettingsData surveySettings = new SurveySettingsData();
    public final RtkReceiver receiver = this.connectionManager;
    public final Object sourceTableLock = new Object();
    /**
     * This is the same object as coordinateConverter.
     */
    public final SessionManager converter = this.coordinateConverter;
    public ResultCounter resultHandler = new ResultCounter(25);

    /**
     * Throws if read before getSession has assigned the storage location.
     */
    public final AppStorageLocation getAppStorageLocation() {
        AppStorageLocation appStorageLocation = this.appStorageLocation;
        if (appStorageLocation != null) {
            return appStorageLocation;
        }
        Intrinsics.throwUninitializedPropertyAccessException("_appStorageLocation");
        throw null;
    }

    /**
     * Same rule for the project, which getSession assigns right after the storage location.
     */
    public final JobDatabase getProject() {
        JobDatabase db = project;
        if (db != null) {
            return db;
        }
        Intrinsics.throwUninitializedPropertyAccessException("_project");
        throw null;
    }

    public final void setAntenna(AntennaSettings antenna) {
        double antennaOffset;
        Intrinsics.checkNotNullParameter(antenna, "antenna");
        this.antenna = antenna;
        RtkReceiver receiver = this.connectionManager;
        // An unknown antenna ID leaves the offset at 0.0.
        AntennaEntry model = this.antennaTable.findById(antenna.antennaId);
        double heightOffset = 0.0;
        if (model != null) {
            if (antenna.isSlant) {
                double slantHeight = antenna.height;
                double verticalOffset = antenna.verticalOffset;
                double radius = model.l1Offset;
                // Example for a slant antenna: slant 1.5 and radius 0.9 give sqrt(2.25 − 0.81) =
                // 1.2, then l2Offset is subtracted and antennaHeight and the vertical offset added.
                // A slant shorter than the radius stays NaN.
                double discriminant = slantHeight * slantHeight - radius * radius;
                antennaOffset = Double.NaN;
                if (discriminant >= 0.0) {
                    if (discriminant >= 0.0) {
                        antennaOffset = Math.sqrt(discriminant) - model.l2Offset;
                    }
                    antennaOffset = antennaOffset + model.antennaHeight + verticalOffset;
                }
            } else {
                // Vertical example: height 1.5, model antennaHeight 0.1 and vertical offset 0.0
                // give 1.6.
                antennaOffset = antenna.height + model.antennaHeight + antenna.verticalOffset;
            }
            // A NaN result, from a slant shorter than the radius, leaves the offset at 0.0.
            if (!Double.isNaN(antennaOffset)) {
                heightOffset = antennaOffset;
            }
        }
        receiver.setHeightOffset(heightOffset);
    }
}
