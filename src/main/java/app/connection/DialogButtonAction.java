package app.connection;

import app.setup.SetupViewModel;
import app.setup.StopEventEmitter;
import app.survey.ui.ConnectionListViewModel;
import app.survey.ui.FlowEmitAction;

import com.selmero.connection.ConnectionBluetoothFragment;
import com.selmero.connection.ConnectionNetworkFragment;

import kotlinx.coroutines.Dispatchers;

import util.NullChecks;

/**
 * What a dialog's button runs: kind 4 refreshes the rover setup list after a delete (owner
 * ConnectionListViewModel), kind 5 the base setup list (owner SetupViewModel: BackEvent on the main
 * dispatcher), kind 6 is the Bluetooth connecting dialog's cancel, kind 7 the network one's; each
 * of these marks its screen's connection attempt as cancelled.
 */
public final class DialogButtonAction extends j4.g_2 implements i4.a_2 {
    public final int kind;
    public final Object owner;

    public DialogButtonAction(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object i() {
        switch (kind) {
            case 4:
                new FlowEmitAction((ConnectionListViewModel) owner).invoke();
                break;
            case 5:
                NullChecks.launch(NullChecks.createScope(Dispatchers.getMain()), null, new StopEventEmitter((SetupViewModel) owner), 3);
                break;
            case 6:
                ((ConnectionBluetoothFragment) owner).connecting = true;
                break;
            default:
                ((ConnectionNetworkFragment) owner).connecting = true;
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
