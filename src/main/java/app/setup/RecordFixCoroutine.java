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
    public final double referenceX;
    public final double referenceY;
    public final Context context;

    public RecordFixCoroutine(SetupViewModel setupViewModel, Fix fix, double d, double d2, Context context2) {
        super(2);
        viewModel = setupViewModel;
        basePosition = fix;
        referenceX = d;
        referenceY = d2;
        context = context2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = (Boolean) obj;
        String str = (String) obj2;
        SetupViewModel viewModel2 = viewModel;
        if (z) SessionViewModel.getSession().getProject().setBasePosition(new Point3D(basePosition.latitudeAPC, basePosition.longitudeAPC, basePosition.altitudeAPC - referenceX));
        BaseStation station = new BaseStation();
        station.code = "fix";
        station.easting = basePosition.latitudeAPC;
        station.northing = basePosition.longitudeAPC;
        station.elevation = basePosition.altitudeAPC - referenceX;
        station.position = new Point3D(station.easting, station.northing, station.elevation);
        station.index = 0;
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZZZ", Locale.ENGLISH).format(new Date());
        // correctionState must already hold AntennaSettings. The cast and field reads below throw
        // if it is empty.
        String str2 = ((AntennaSettings) viewModel2.correctionState.getValue()).antennaId;
        station.datum = str2;
        station.scale = referenceY;
        // For a slant antenna this is 1. Otherwise verticalOffset is scaled by 1000 and truncated: 0.0125
        // gives 12.
        station.count = ((AntennaSettings) viewModel2.correctionState.getValue()).isSlant ? 1 : (int) (((AntennaSettings) viewModel2.correctionState.getValue()).verticalOffset * 1000);
        station.ageUnitFlag = ((AntennaSettings) viewModel2.correctionState.getValue()).isSlant ? 1 : 0;
        station.heightOffset = ((AntennaSettings) viewModel2.correctionState.getValue()).isSlant ? 0.0 : ((AntennaSettings) viewModel2.correctionState.getValue()).verticalOffset;
        station.name = "";
        // A started base's station is saved before the result coroutine starts, so that step sees it stored.
        if (z) SessionViewModel.getSession().getProject().addBaseStation(station);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FixResultCoroutine(viewModel, z, context, str, null));
        return Unit.INSTANCE;
    }
}
