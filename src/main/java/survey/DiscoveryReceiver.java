/*
 * Handles ACTION_FOUND broadcasts from Bluetooth discovery. The found device is added to the view
 * model's LiveData list, and a BluetoothDeviceInfo of its address and name goes into the devices
 * list. The LiveData is then set again so that observers redraw.
 */
package survey;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.connection.BluetoothViewModel;
import app.rtk.BluetoothDeviceInfo;

/** Adds each Bluetooth device that discovery finds to the Bluetooth screen's device lists. */
public final class DiscoveryReceiver extends BroadcastReceiver {
    public final int kind;
    public final BluetoothViewModel viewModel;

    public DiscoveryReceiver(int kind, BluetoothViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
            return;
        }
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        MutableLiveData liveData = viewModel.devicesLiveData;
        List list = (List) liveData.getValue();
        // A null device or an unset list stops here, and a device already in the LiveData list is
        // skipped, so repeated reports add no second row.
        if (device == null || list == null || list.contains(device)) {
            return;
        }
        list.add(device);
        viewModel.devices.add(new BluetoothDeviceInfo(device.getAddress(), device.getName()));
        liveData.setValue(list);
    }
}
