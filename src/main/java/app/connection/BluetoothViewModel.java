/*
 * Holds the Bluetooth connection screen's state: the found devices, both as a plain list and as
 * live data starting with an empty list, the selected device, a connection method starting at 1,
 * and an activity result launcher.
 */
package app.connection;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.MutableLiveData;

import app.rtk.BluetoothDeviceInfo;
import app.session.SessionViewModel;

import java.util.ArrayList;

import survey.DiscoveryReceiver;

public final class BluetoothViewModel extends SessionViewModel {
   public final ArrayList devices = new ArrayList();
   public final MutableLiveData devicesLiveData = new MutableLiveData(new ArrayList());
   public ActivityResultLauncher launcher;
   public int connectionMethod = 1;
   public BluetoothDeviceInfo selectedDevice;
   public final MutableLiveData stateLiveData = new MutableLiveData();
   /**
    * state and stateLiveData refer to the same object.
    */
   public final MutableLiveData state = this.stateLiveData;
   /**
    * Registered by the Bluetooth screen for devices found by discovery.
    */
   public DiscoveryReceiver discoveryReceiver;
}
