/*
 * Runs one of three screen updates on a value passed to a Function1 callback, chosen by the kind
 * fixed at construction, with owner cast to the fragment that kind expects. Kinds 7 and 9 hand the
 * work to a coroutine launched on the main dispatcher and return at once without waiting for it.
 * Kind 12 writes the fields directly on the calling thread. Any other kind throws.
 */
package app.survey.ui;

import com.drabevik.survey.PositionFragment;
import com.drabevik.survey.SkyplotFragment;
import com.selmero.connection.ConnectionNetworkFragment;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The screens' result callbacks; kind picks the body.
 * 7: the (labels, values) pair of a solution is shown in PositionFragment's rows, on the main thread;
 * 9: the satellite list is shown by SkyplotFragment, on the main thread;
 * 12: the network settings (app.rtk.NetworkSettings) are shown in ConnectionNetworkFragment's fields.
 */
public final class ScreenUpdateCallback implements Function1 {
    public final int kind;
    public final Object owner;

    public ScreenUpdateCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 7: {
                // The pair's second element (values) is passed before its first (labels) in the
                // coroutine's arguments.
                Pair pair = (Pair) value;
                // A fresh scope is made on each call, so the launch has no parent job and invoke
                // does not wait for it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PositionInfoCoroutine((String[]) pair.getSecond(), (String[]) pair.getFirst(), (PositionFragment) owner, null));
                break;
            }
            case 9:
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkyplotUpdateCoroutine((SkyplotFragment) owner, (List) value, null));
                break;
            case 12: {
                app.rtk.NetworkSettings settings = (app.rtk.NetworkSettings) value;
                ConnectionNetworkFragment fragment = (ConnectionNetworkFragment) owner;
                // A null settings value or a null binding leaves the fields as they were.
                if (settings != null && fragment.binding != null) {
                    fragment.binding.addressEdit.setText(settings.address);
                    fragment.binding.portEdit.setText(String.valueOf(settings.port));
                    fragment.binding.userEdit.setText(settings.login);
                    fragment.binding.passwordEdit.setText(settings.password);
                }
                break;
            }
            default:
                // An unknown kind fails instead of silently returning Unit.
                throw new IllegalStateException("ScreenUpdateCallback kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
