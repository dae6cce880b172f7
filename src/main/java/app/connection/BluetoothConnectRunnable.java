/*
 * Reads the device the Bluetooth view model selected and publishes it through the view model's
 * state. It then saves it to the preferences and to the session's connection file, and navigates
 * up. The dialog is hidden before anything else.
 */
package app.connection;

import android.content.SharedPreferences;

import androidx.navigation.fragment.NavHostFragment;

import app.core.SessionManager;
import app.rtk.BluetoothDeviceInfo;
import app.session.SessionViewModel;

import com.selmero.connection.ConnectionBluetoothFragment;

/**
 * Runs on the UI thread once a Bluetooth receiver is connected: closes the dialog, saves the
 * device in the "Connection" preferences and lastDevice.ini, and leaves the screen.
 */
public final class BluetoothConnectRunnable implements Runnable {
    public final ConnectionBluetoothFragment fragment;

    public BluetoothConnectRunnable(ConnectionBluetoothFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.hideProgressDialog();
        BluetoothViewModel viewModel = fragment.getViewModel();
        BluetoothDeviceInfo device = viewModel.selectedDevice;
        // With no selected device nothing is published or saved, yet the dialog still closes and
        // the screen is still left.
        if (device != null) {
            viewModel.state.setValue(device);
            SharedPreferences.Editor editor = fragment.requireActivity().getSharedPreferences("Connection", 0).edit();
            editor.putString("ConnectionMethod", "BLUETOOTH");
            editor.putString("BluetoothAddress", device.address);
            editor.putString("BluetoothName", device.name);
            // commit writes synchronously on this UI thread before the file is written; its
            // returned success flag is not checked.
            editor.commit();
            // The connection file is written under the session's app storage location, after both
            // secondary and items are set to the same device.
            SessionManager sessionManager = new SessionManager(SessionViewModel.getSession().getAppStorageLocation());
            sessionManager.secondary = device;
            sessionManager.items = device;
            sessionManager.writeConnectionFile();
        }
        // Runs in both branches, so the screen closes whether or not a device was saved.
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
