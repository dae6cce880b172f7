package app.connection;

import app.setup.SetupViewModel;
import app.setup.RefreshListEmitter;
import app.survey.ui.ConnectionListViewModel;
import app.survey.ui.FlowEmitAction;

import com.selmero.connection.ConnectionBluetoothFragment;
import com.selmero.connection.ConnectionNetworkFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * What a dialog's button runs: kind 4 refreshes the rover setup list after a delete (owner
 * ConnectionListViewModel), kind 5 the base setup list (owner SetupViewModel: RefreshListEvent on
 * the main dispatcher), kind 6 is the Bluetooth connecting dialog's cancel, kind 7 the network
 * one's; each of these two marks its screen's connection attempt as cancelled.
 */
public final class DialogButtonAction extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;

    public DialogButtonAction(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 4:
                new FlowEmitAction((ConnectionListViewModel) owner).invoke();
                break;
            case 5:
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshListEmitter((SetupViewModel) owner));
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
