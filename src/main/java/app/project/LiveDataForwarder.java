package app.project;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(resultSink, "$tmp0");
                // A null value is passed on just as it arrives.
                resultSink.invoke(obj);
                break;
            case 1:
                int bluetoothState = ConnectionBluetoothFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(resultSink, "$tmp0");
                resultSink.invoke(obj);
                break;
            case 2:
                int bluetoothState2 = ConnectionBluetoothFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(resultSink, "$tmp0");
                resultSink.invoke(obj);
                break;
            default:
                int networkState = ConnectionNetworkFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(resultSink, "$tmp0");
                resultSink.invoke(obj);
                break;
        }
    }
}
