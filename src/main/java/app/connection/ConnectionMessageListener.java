/*
 * Receives text messages and hands each one to its host fragment's UI thread as a
 * ConnectionUiRunnable. Kind 0 expects a ConnectionBluetoothFragment and posts action 6. Any other
 * kind expects a ConnectionNetworkFragment and posts action 7.
 */
package app.connection;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import base.BaseFragment;
import app.rtk.MessageCallback;
import app.survey.db.ConnectionUiRunnable;

import com.selmero.connection.ConnectionBluetoothFragment;
import com.selmero.connection.ConnectionNetworkFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionMessageListener implements MessageCallback {
   public final int kind;
   public final BaseFragment host;

   public ConnectionMessageListener(BaseFragment host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   /** The host, as RtkReceiver reads it. */
   public final BaseFragment getFragment() {
      return host;
   }

   public final void onMessage(String message) {
      BaseFragment host = this.host;
      switch (this.kind) {
         case 0:
            // If the host does not match the kind, this cast throws ClassCastException.
            Fragment bluetoothFragment = (ConnectionBluetoothFragment)host;
            Activity activity = bluetoothFragment.getActivity();
            // A screen left meanwhile has no activity and no one to tell.
            if (activity == null) return;
            activity.runOnUiThread(new ConnectionUiRunnable(bluetoothFragment, 6, message));
            return;
         default:
            Fragment networkFragment = (ConnectionNetworkFragment)host;
            Activity networkActivity = networkFragment.getActivity();
            // The network host must still have an activity. If it is null, checkNotNull throws
            // here instead of the message being dropped.
            Intrinsics.checkNotNull(networkActivity);
            networkActivity.runOnUiThread(new ConnectionUiRunnable(networkFragment, 7, message));
            return;
      }
   }
}
