package app.project;

import androidx.lifecycle.Observer;

import b4.s_2;

import com.drabevik.storagegui.ProjectListFragment;
import com.selmero.connection.ConnectionBluetoothFragment;
import com.selmero.connection.ConnectionNetworkFragment;

import kotlin.jvm.functions.Function1;

/**
 * Forwards every LiveData value to resultSink without changing it. All variants do the same thing
 * and differ only in which class's static field they read first.
 */
public final class LiveDataForwarder implements Observer {
    public final int variant;
    public final Function1 resultSink;

    public LiveDataForwarder(int variant, Function1 resultSink) {
        this.variant = variant;
        this.resultSink = resultSink;
    }

    @Override
    public final void onChanged(Object obj) {
        int variant = this.variant;
        Function1 resultSink = this.resultSink;
        switch (variant) {
            case 0:
                int listState = ProjectListFragment.defaultState;
                s_2.k("$tmp0", resultSink);
                // A null value is passed on just as it arrives.
                resultSink.invoke(obj);
                break;
            case 1:
                int bluetoothState = ConnectionBluetoothFragment.INITIAL_STATE;
                s_2.k("$tmp0", resultSink);
                resultSink.invoke(obj);
                break;
            case 2:
                int bluetoothState2 = ConnectionBluetoothFragment.INITIAL_STATE;
                s_2.k("$tmp0", resultSink);
                resultSink.invoke(obj);
                break;
            default:
                int networkState = ConnectionNetworkFragment.INITIAL_STATE;
                s_2.k("$tmp0", resultSink);
                resultSink.invoke(obj);
                break;
        }
    }
}
