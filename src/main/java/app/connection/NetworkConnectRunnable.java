/*
 * Runs one of two steps of the network connection screen for a ConnectionNetworkFragment. Kind 0
 * opens the connecting dialog, with its cancel button wired to DialogButtonAction 7. Any other
 * kind closes the dialog and, if the view model holds network settings, publishes them, saves the
 * method and credentials to the "Connection" preferences, and writes the connection file through
 * SessionManager. In both cases of that second kind, it then navigates up.
 */
package app.connection;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;

import storage.AppStorageLocation;
import app.core.SessionManager;
import app.rtk.NetworkSettings;
import app.session.SessionViewModel;

import com.fenmelin.app.R;
import com.selmero.connection.ConnectionNetworkFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkConnectRunnable implements Runnable {
   public final int kind;
   public final ConnectionNetworkFragment fragment;

   public NetworkConnectRunnable(ConnectionNetworkFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      ConnectionNetworkFragment fragment = this.fragment;
      switch (this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            String title = fragment.getString(R.string.string_connection);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.string_connection)");
            String message = fragment.getString(R.string.connecting_to_network);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.connecting_to_network)");
            // The cancel label comes from the platform's android.R.string.cancel resource.
            fragment.showConnectingDialog(title, message, fragment.getString(android.R.string.cancel), new DialogButtonAction(7, fragment));
            return;
         default:
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.dismissDialog();
            NetworkViewModel viewModel = fragment.getViewModel();
            Context context = fragment.requireActivity();
            NetworkSettings settings = viewModel.networkSettings;
            if (settings != null) {
               // This value must be set first. The fields saved below are read back from settings,
               // which is the same LiveData, so they hold exactly these settings.
               viewModel.settingsLiveData.setValue(settings);
               SharedPreferences preferences = context.getSharedPreferences("Connection", 0);
               if (preferences != null) {
                  SharedPreferences.Editor editor = preferences.edit();
                  String method;
                  // Method 1 is saved as "BLUETOOTH", and every other value as "NETWORK".
                  if (viewModel.connectionMethod == 1) {
                     method = "BLUETOOTH";
                  } else {
                     method = "NETWORK";
                  }

                  editor.putString("ConnectionMethod", method);
                  MutableLiveData liveData = viewModel.settings;
                  NetworkSettings current = (NetworkSettings)liveData.getValue();
                  String password = "";
                  String text;
                  // Missing settings or a null field are saved as an empty string, and a missing
                  // port as 0.
                  if (current == null || (text = current.address) == null) {
                     text = "";
                  }

                  editor.putString("NetworkAddress", text);
                  current = (NetworkSettings)liveData.getValue();
                  int port = 0;
                  if (current != null) {
                     port = current.port;
                  }

                  editor.putInt("NetworkPort", port);
                  current = (NetworkSettings)liveData.getValue();
                  if (current == null || (text = current.login) == null) {
                     text = "";
                  }

                  editor.putString("Login", text);
                  current = (NetworkSettings)liveData.getValue();
                  if (current != null) {
                     text = current.password;
                     if (text != null) {
                        password = text;
                     }
                  }

                  editor.putString("Password", password);
                  // commit writes synchronously, and its boolean result is not checked.
                  editor.commit();
               }

               AppStorageLocation storageLocation = SessionViewModel.getSession().getAppStorageLocation();
               SessionManager sessionManager = new SessionManager(storageLocation);
               // The same settings object is assigned to both secondary and extra before the
               // connection file is written.
               sessionManager.secondary = settings;
               sessionManager.extra = settings;
               sessionManager.writeConnectionFile();
            }

            // Navigation up runs whether or not settings were held, so the screen closes in both
            // cases.
            NavHostFragment.findNavController(fragment).navigateUp();
            return;
      }
   }
}
