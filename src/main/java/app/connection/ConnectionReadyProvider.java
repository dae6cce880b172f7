/*
 * Answers isCanceled from the host fragment's connecting flag. The host is cast to
 * ConnectionBluetoothFragment for kind 0 and to ConnectionNetworkFragment otherwise, so a host of
 * the wrong type makes the cast throw.
 */
package app.connection;

import base.BaseFragment;
import app.rtk.ReadyCheck;

import com.selmero.connection.ConnectionBluetoothFragment;
import com.selmero.connection.ConnectionNetworkFragment;

public final class ConnectionReadyProvider implements ReadyCheck {
   public final int kind;
   public final BaseFragment host;

   public ConnectionReadyProvider(BaseFragment host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final boolean isCanceled() {
      switch (this.kind) {
         case 0:
            return ((ConnectionBluetoothFragment)this.host).connecting;
         default:
            return ((ConnectionNetworkFragment)this.host).connecting;
      }
   }
}
