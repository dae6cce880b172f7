/*
 * Shows a list of Bluetooth devices and starts a connection to the one chosen, while the list and
 * the last-used device live in a BluetoothViewModel that outlasts each view. The model comes
 * lazily from a store owner built by ActivityStoreProvider. onCreateView binds the layout, and
 * onViewCreated loads the saved connection preferences and observes the model's LiveData. It then
 * adds bonded devices, registers a device-found receiver and starts discovery. onDestroyView
 * undoes the receiver and discovery, so the two calls must stay paired for each view.
 */
package com.selmero.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;
import app.connection.DialogButtonAction;

import base.BaseFragment;

import survey.DiscoveryReceiver;
import app.survey.db.SmallLayoutBinding;

import java.util.List;

import app.rtk.BluetoothDeviceInfo;

import app.project.DefaultFactoryFunction;
import app.project.DialogClickListener;
import app.project.LiveDataForwarder;

import app.setup.ActivityStoreProvider;

import connection.BluetoothConnectJob;
import app.connection.BluetoothUiUpdater;
import app.connection.BluetoothViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ConnectionBluetoothFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;
    /** The same constant, as other classes read it. */
    public static final int INITIAL_STATE = DEFAULT_MODE;
    /**
     * Non-null only between onCreateView and onDestroyView; code that runs outside that span must
     * not read it.
     */
    public SmallLayoutBinding binding;
    /**
     * Cleared at every connect call before the connection job is launched.
     */
    public boolean connecting;
    /**
     * Nothing is created until getViewModel first reads it, so the model is resolved after the
     * fragment is attached, not in the constructor.
     */
    public final Lazy viewModel;

    public ConnectionBluetoothFragment() {
        ActivityStoreProvider ownerProvider = new ActivityStoreProvider(12, this);
        // NONE skips locking, so the owner must only be first read from one thread, in practice
        // the main thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProvider);
        // The model is stored in the owner's ViewModelStore, not the fragment's own, so it
        // outlives the fragment's views. Creation extras come from the owner's defaults when it
        // has them, and are empty otherwise.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BluetoothViewModel.class),
            () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
            () -> owner.getValue() instanceof HasDefaultViewModelProviderFactory factoryOwner ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE,
            new DefaultFactoryFunction(this, owner, 15));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(com.fenmelin.app.R.layout.fragment_connection_bluetooth, container, false);
        // id always holds the ID being looked up, so the exception names the first required view
        // that is missing.
        int id = com.fenmelin.app.R.id.buttonLastDevice;
        Button button = (Button) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.buttonLastDevice);
        if (button != null) {
            id = com.fenmelin.app.R.id.listDevices;
            ListView listView = (ListView) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.listDevices);
            if (listView != null) {
                // Only the root, the button and the list are kept; the root is what the fragment
                // returns.
                this.binding = new SmallLayoutBinding((LinearLayout) view, button, listView, 20);
                return ((LinearLayout) this.binding.primary);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps destroyed views from being held by the fragment, which can
        // outlive them.
        this.binding = null;
        // The next view registers its own receiver and starts discovery again.
        requireContext().unregisterReceiver(getViewModel().discoveryReceiver);
        // getAdapter returns null on hardware without Bluetooth, so each use is guarded.
        BluetoothAdapter adapter = requireActivity().getSystemService(BluetoothManager.class).getAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This runs at every start, so a progress dialog left open by connect is hidden when the
        // fragment comes back.
        hideProgressDialog();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BluetoothViewModel viewModel = getViewModel();
        Context applicationContext = requireContext();
        // Mode 0 is MODE_PRIVATE; the same "Connection" file is read by the network fragment.
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("Connection", 0);
        Iterable<BluetoothDevice> bondedDevices = null;
        if (sharedPreferences != null) {
            String method = sharedPreferences.getString("ConnectionMethod", null);
            if (method == null) {
                method = "BLUETOOTH";
            }
            // 1 = Bluetooth, 2 = network
            viewModel.connectionMethod = Intrinsics.areEqual(method, "BLUETOOTH") ? 1 : 2;
            String name = sharedPreferences.getString("BluetoothName", null);
            if (name == null) {
                name = "";
            }
            String address = sharedPreferences.getString("BluetoothAddress", null);
            // Missing name or address become empty strings, so state always receives a non-null
            // device record.
            BluetoothDeviceInfo lastDevice = new BluetoothDeviceInfo(address != null ? address : "", name);
            viewModel.state.setValue(lastDevice);
        }
        // Both observers are bound to the view lifecycle and so are removed when the view is
        // destroyed.
        getViewModel().state.observe(getViewLifecycleOwner(), new LiveDataForwarder(1, new BluetoothUiUpdater(this, 0)));
        getViewModel().devicesLiveData.observe(getViewLifecycleOwner(), new LiveDataForwarder(2, new BluetoothUiUpdater(this, 1)));
        BluetoothViewModel discoveryModel = getViewModel();
        BluetoothAdapter adapter = requireActivity().getSystemService(BluetoothManager.class).getAdapter();
        // Without an adapter the user is warned, but setup still goes on: no bonded devices are
        // read and discovery is not started.
        if (adapter == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(com.fenmelin.app.R.string.warning_title);
            builder.setMessage(com.fenmelin.app.R.string.device_doesnt_support_bluetooth);
            DialogClickListener listener = new DialogClickListener(7, this);
            builder.setPositiveButton(android.R.string.yes, listener);
            builder.create().show();
        }
        if (adapter != null) {
            bondedDevices = adapter.getBondedDevices();
        }
        if (bondedDevices != null) {
            for (BluetoothDevice device : bondedDevices) {
                String name = device.getName();
                String address = device.getAddress();
                // The LiveData list holds BluetoothDevice objects while devices holds
                // BluetoothDeviceInfo records, so both are filled for each new device.
                List list = (List) discoveryModel.devicesLiveData.getValue();
                if (list != null) {
                    // A view made again over the same model finds the device listed already.
                    if (list.contains(device)) {
                        continue;
                    }
                    list.add(device);
                }
                // When the LiveData list is null there is no duplicate check, and every bonded
                // device is appended here.
                discoveryModel.devices.add(new BluetoothDeviceInfo(address, name));
            }
        }
        Context receiverContext = requireContext();
        // A new receiver is made for each view and stored on the model, so onDestroyView
        // unregisters the same instance.
        discoveryModel.discoveryReceiver = new DiscoveryReceiver(1, discoveryModel);
        IntentFilter filter = new IntentFilter("android.bluetooth.device.action.FOUND");
        receiverContext.registerReceiver(discoveryModel.discoveryReceiver, filter);
        if (adapter != null) {
            // Discovery is asynchronous; each found device arrives later as a broadcast to the
            // receiver registered above.
            adapter.startDiscovery();
        }
    }

    /**
     * Returns at once after showing a cancellable progress dialog; the connection itself runs in
     * BluetoothConnectJob.
     */
    public final void connect(final BluetoothDeviceInfo device) {
        this.connecting = false;
        String title = getString(com.fenmelin.app.R.string.string_connection);
        String message = getString(com.fenmelin.app.R.string.connecting_to_bluetooth);
        showProgressDialog(title, message, getString(android.R.string.cancel), new DialogButtonAction(6, this));
        // The job runs on a fresh scope over the IO dispatcher, not a lifecycle scope, so leaving
        // the fragment does not cancel it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BluetoothConnectJob(this, device, null));
    }

    public final BluetoothViewModel getViewModel() {
        return (BluetoothViewModel) this.viewModel.getValue();
    }
}
