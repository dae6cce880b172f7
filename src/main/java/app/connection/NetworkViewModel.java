/*
 * Holds the network screen's pending settings in networkSettings and publishes them through
 * settingsLiveData, which settings aliases. connectionMethod starts at 1.
 */
package app.connection;

import androidx.lifecycle.MutableLiveData;

import app.rtk.NetworkSettings;
import app.session.SessionViewModel;

public final class NetworkViewModel extends SessionViewModel {
   public final MutableLiveData settingsLiveData = new MutableLiveData();
   public final MutableLiveData settings = this.settingsLiveData;
   public int connectionMethod = 1;
   public NetworkSettings networkSettings;
}
