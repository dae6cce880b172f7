/*
 * Callback taking a started flag and a message. It builds a "fix" BaseStation from the base Fix's
 * APC position, lowered by antennaHeight, and from the antenna settings in the view model. Only
 * when started is true does it store the base position and the station in the session project. In
 * every case it then launches FixResultCoroutine on the main dispatcher with the flag, context and
 * message. It runs synchronously as a plain two-argument Lambda.
 */
package app.setup;

import android.content.Context;
import app.antenna.AntennaSettings;
import app.model.BaseStation;
import app.rtk.Fix;
import app.session.SessionViewModel;
import coordinates.Point3D;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RecordFixCoroutine extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final SetupViewModel viewModel;
    public final Fix basePosition;
    public final double antennaHeight;
    public final double stationHeight;
    public final Context context;

    public RecordFixCoroutine(SetupViewModel viewModel, Fix basePosition, double antennaHeight, double stationHeight, Context context) {
        super(2);
        this.viewModel = viewModel;
        this.basePosition = basePosition;
        this.antennaHeight = antennaHeight;
        this.stationHeight = stationHeight;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a non-null Boolean: a null unboxes to NullPointerException,
        // and another type fails the cast.
        boolean started = (Boolean) obj;
        String message = (String) obj2;
        SetupViewModel viewModel2 = viewModel;
        // The stored altitude is altitudeAPC minus antennaHeight, e.g. 52.0 minus 2.0 gives 50.0.
        // The station below uses the same elevation.
        if (started) SessionViewModel.getSession().getProject().setBasePosition(new Point3D(basePosition.latitudeAPC, basePosition.longitudeAPC, basePosition.altitudeAPC - antennaHeight));
        BaseStation station = new BaseStation();
        station.code = "fix";
        // Latitude goes into easting and longitude into northing, unconverted, and position is
        // built from those three fields.
        station.easting = basePosition.latitudeAPC;
        station.northing = basePosition.longitudeAPC;
        station.elevation = basePosition.altitudeAPC - antennaHeight;
        station.position = new Point3D(station.easting, station.northing, station.elevation);
        station.index = 0;
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZZZ", Locale.ENGLISH).format(new Date());
        // antennaState must already hold AntennaSettings. The cast and field reads below throw
        // if it is empty.
        String antennaId = ((AntennaSettings) viewModel2.antennaState.getValue()).antennaId;
        station.datum = antennaId;
        // stationHeight is kept in the scale field, and the antenna id in datum just above.
        station.scale = stationHeight;
        // For a slant antenna this is 1. Otherwise verticalOffset is scaled by 1000 and truncated: 0.0125
        // gives 12.
        station.count = ((AntennaSettings) viewModel2.antennaState.getValue()).isSlant ? 1 : (int) (((AntennaSettings) viewModel2.antennaState.getValue()).verticalOffset * 1000);
        // A slant antenna gets slantFlag 1 and heightOffset 0.0. Otherwise the flag is 0 and
        // heightOffset is verticalOffset, e.g. 0.125 gives heightOffset 0.125 and count 125.
        station.slantFlag = ((AntennaSettings) viewModel2.antennaState.getValue()).isSlant ? 1 : 0;
        station.heightOffset = ((AntennaSettings) viewModel2.antennaState.getValue()).isSlant ? 0.0 : ((AntennaSettings) viewModel2.antennaState.getValue()).verticalOffset;
        station.name = "";
        // A started base's station is saved before the result coroutine starts, so that step sees it stored.
        if (started) SessionViewModel.getSession().getProject().addBaseStation(station);
        // The result coroutine receives the original view model and runs whether or not the
        // station was stored.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FixResultCoroutine(viewModel, started, context, message, null));
        return Unit.INSTANCE;
    }
}
