package androidx.activity;

import app.connection.BluetoothConnectRunnable;

import com.selmero.connection.ConnectionBluetoothFragment;

/**
 * Own code R8 merged into this library package (the Runnables posted with runOnUiThread): kind 12
 * is the Bluetooth screen's connected step (app.connection.BluetoothConnectRunnable).
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public b_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        new BluetoothConnectRunnable((ConnectionBluetoothFragment) owner).run();
    }
}
