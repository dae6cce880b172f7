/*
 * A one-argument callback whose argument type depends on kind. Kind 0 takes a RoverSetup; when it
 * is a Fix, it publishes that fix's position and antenna settings to the view model. Other setups
 * leave both states untouched. Any other kind takes a status string and passes it to
 * StatusUpdateCoroutine on the main dispatcher.
 */
package app.setup;

import app.antenna.AntennaEntry;
import app.antenna.AntennaSettings;
import app.rtk.Fix;
import app.rtk.RoverSetup;
import app.session.SessionViewModel;
import coordinates.CoordinateCompanion;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PositionUpdateHandler extends Lambda implements Function1 {
    public final int kind;
    public final SetupViewModel viewModel;

    public PositionUpdateHandler(SetupViewModel viewModel, int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                RoverSetup rtkEntry = (RoverSetup) obj;
                if (rtkEntry instanceof Fix) {
                    SetupViewModel viewModel = this.viewModel;
                    // Altitude stored is the ARP altitude minus the antenna height, e.g. 105.2
                    // minus 1.7 gives 103.5, with latitude and longitude passed first.
                    viewModel.positionState.setValue(CoordinateCompanion.create(((Fix) rtkEntry).latitudeARP, ((Fix) rtkEntry).longitudeARP, ((Fix) rtkEntry).altitudeARP - ((Fix) rtkEntry).antennaHeightARP));
                    // A null antennaSetup is not "1", so it takes the numeric branch, where
                    // Double.parseDouble(null) throws NullPointerException.
                    boolean slantSetup = Intrinsics.areEqual(((Fix) rtkEntry).antennaSetup, "1");
                    boolean isSlant = false;
                    double verticalOffset;
                    // "1" marks a slant height: the antenna is looked up by id, the height counts
                    // as slant only when it is found, and the vertical offset stays 0.
                    if (slantSetup) {
                        AntennaEntry antenna = SessionViewModel.getSession().antennaTable.findById(((Fix) rtkEntry).antennaID);
                        // The slant branch always leaves verticalOffset at 0, whether or not the
                        // antenna is found.
                        verticalOffset = 0.0;
                        if (antenna != null) {
                            double antennaHeightARP = ((Fix) rtkEntry).antennaHeightARP + antenna.l2Offset;
                            double l1Offset = antenna.l1Offset;
                            // slant height is computed but not applied to the offset
                            Math.sqrt(l1Offset * l1Offset + (antennaHeightARP * antennaHeightARP));
                            isSlant = true;
                        }
                    } else {
                        // A non-"1" setup is read as a number divided by 1000, e.g. "125" gives
                        // 0.125. Text that is not numeric throws NumberFormatException.
                        verticalOffset = Double.parseDouble(((Fix) rtkEntry).antennaSetup) / 1000.0;
                    }
                    // The settings keep the raw antennaHeightARP, together with the slant flag and
                    // the offset chosen above.
                    AntennaSettings antennaSettings = new AntennaSettings(((Fix) rtkEntry).antennaID, ((Fix) rtkEntry).antennaHeightARP, isSlant, verticalOffset);
                    viewModel.antennaState.setValue(antennaSettings);
                }
                return Unit.INSTANCE;
            }
            default: {
                String message = (String) obj;
                SetupViewModel viewModel2 = this.viewModel;
                // The launch returns at once. The status is applied later on the main thread,
                // whatever thread invoked this callback.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StatusUpdateCoroutine(viewModel2, message, null));
                return Unit.INSTANCE;
            }
        }
    }
}
