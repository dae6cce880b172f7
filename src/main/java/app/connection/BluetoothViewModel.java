package app.connection;

import androidx.lifecycle.MutableLiveData;

import app.rtk.DeviceEntry;
import app.session.SessionViewModel;
import app.survey.db.ResultLauncher;

import java.util.ArrayList;

public final class BluetoothViewModel extends SessionViewModel {
   /**
    * This list is separate from the one inside devicesLiveData. The list shown by
    * BluetoothUiUpdater comes from devicesLiveData.
    */
   public final ArrayList devices = new ArrayList();
   public final MutableLiveData devicesLiveData = new MutableLiveData(new ArrayList());
   public ResultLauncher launcher;
   public int connectionMethod = 1;
   public DeviceEntry selectedDevice;
   public final MutableLiveData stateLiveData = new MutableLiveData();
   /**
    * Alias of stateLiveData, not a second live data.
    */
   public final MutableLiveData state = this.stateLiveData;
}
