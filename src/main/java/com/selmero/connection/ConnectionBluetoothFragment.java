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

import androidx.lifecycle.c1_2;
import androidx.lifecycle.h_2;
import app.connection.DialogButtonAction;

import util.NullChecks;

import base.BaseFragment;

import survey.DiscoveryReceiver;
import app.survey.db.SmallLayoutBinding;
import survey.SatelliteSubscription;

import java.util.List;

import app.rtk.BluetoothDeviceInfo;

import rover.BaseRoverSetup;
import rover.DispatcherHolder;

import app.project.DefaultFactoryFunction;
import app.project.DialogClickListener;
import app.project.LiveDataForwarder;
import project.RoverSetupCompanion;
import project.RoverSetupInitializer;
import project.StoreOwnerProducer;

import app.setup.ActivityStoreProvider;

import connection.BluetoothConnectJob;
import app.connection.BluetoothUiUpdater;
import app.connection.BluetoothViewModel;

import flow.FlowUtils;

import lazy.LazyValue;

import reflect.KClassFactory;

/**
 * Lists bonded and discovered Bluetooth devices and restores the last-used device and connection
 * method from the "Connection" preferences. Preference keys and the method mapping (1 Bluetooth, 2
 * network) match ConnectionNetworkFragment.
 */
public final class ConnectionBluetoothFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;
    /** The same constant, as other classes read it. */
    public static final int INITIAL_STATE = DEFAULT_MODE;
    public SmallLayoutBinding binding;
    public boolean connecting;
    public final c1_2 viewModel;

    /**
     * The view model is resolved only on the first getViewModel call, so nothing is looked up
     * while the fragment is being constructed.
     */
    public ConnectionBluetoothFragment() {
        ActivityStoreProvider ownerProvider = new ActivityStoreProvider(12, this);
        LazyValue owner = FlowUtils.lazy(3, new StoreOwnerProducer(ownerProvider, 15));
        this.viewModel = BaseRoverSetup.createViewModelLazy(this, KClassFactory.create(BluetoothViewModel.class), new RoverSetupInitializer(owner, 15), new RoverSetupCompanion(owner, 15), new DefaultFactoryFunction(this, owner, 15));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(com.fenmelin.app.R.layout.fragment_connection_bluetooth, container, false);
        // i10 always holds the ID being looked up, so the exception names the first required view
        // that is missing.
        int i10 = com.fenmelin.app.R.id.buttonLastDevice;
        Button button = (Button) NullChecks.findChildViewById(inflate, com.fenmelin.app.R.id.buttonLastDevice);
        if (button != null) {
            i10 = com.fenmelin.app.R.id.listDevices;
            ListView listView = (ListView) NullChecks.findChildViewById(inflate, com.fenmelin.app.R.id.listDevices);
            if (listView != null) {
                this.binding = new SmallLayoutBinding((LinearLayout) inflate, button, listView, 20);
                return ((LinearLayout) this.binding.primary);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Binding is null between onDestroyView and the next onCreateView, so callers must not use
        // it then.
        this.binding = null;
        // The next view registers its own receiver and starts discovery again.
        requireContext().unregisterReceiver(getViewModel().discoveryReceiver);
        BluetoothAdapter adapter = requireActivity().getSystemService(BluetoothManager.class).getAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so a progress dialog left by connect() is dismissed when the
        // fragment becomes visible again.
        hideProgressDialog();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BluetoothViewModel viewModel = getViewModel();
        Context applicationContext = requireContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("Connection", 0);
        Iterable<BluetoothDevice> bondedDevices = null;
        // If preferences are null, the view model keeps its previous connectionMethod and
        // lastDevice.
        if (sharedPreferences != null) {
            String string = sharedPreferences.getString("ConnectionMethod", null);
            // A missing value counts as Bluetooth. Any stored value other than "BLUETOOTH" maps to
            // 2.
            if (string == null) {
                string = "BLUETOOTH";
            }
            // 1 = Bluetooth, 2 = network
            viewModel.connectionMethod = NullChecks.areEqual(string, "BLUETOOTH") ? 1 : 2;
            String string2 = sharedPreferences.getString("BluetoothName", null);
            if (string2 == null) {
                string2 = "";
            }
            String string3 = sharedPreferences.getString("BluetoothAddress", null);
            // A missing name or address becomes an empty string, so lastDevice never holds null
            // fields.
            BluetoothDeviceInfo lastDevice = new BluetoothDeviceInfo(string3 != null ? string3 : "", string2);
            viewModel.state.setValue(lastDevice);
        }
        // Observers are tied to the view lifecycle, so they detach at onDestroyView.
        getViewModel().state.observe(getViewLifecycleOwner(), new LiveDataForwarder(1, new BluetoothUiUpdater(this, 0)));
        getViewModel().devicesLiveData.observe(getViewLifecycleOwner(), new LiveDataForwarder(2, new BluetoothUiUpdater(this, 1)));
        BluetoothViewModel discoveryModel = getViewModel();
        Object systemService = requireActivity().getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = ((BluetoothManager) systemService).getAdapter();
        // With no adapter, the warning is shown but the method continues. Bonded listing and
        // discovery are skipped by the null checks below, yet the receiver is still registered.
        if (adapter == null) {
            h_2 builder = new h_2(requireContext());
            SatelliteSubscription params = (SatelliteSubscription) builder.d;
            params.title = params.context.getText(com.fenmelin.app.R.string.warning_title);
            params.message = params.context.getText(com.fenmelin.app.R.string.device_doesnt_support_bluetooth);
            DialogClickListener listener = new DialogClickListener(7, this);
            params.positiveButtonText = params.context.getText(android.R.string.yes);
            params.positiveButtonListener = listener;
            builder.b().show();
        }
        if (adapter != null) {
            bondedDevices = adapter.getBondedDevices();
        }
        if (bondedDevices != null) {
            // Each bonded device goes into both the live devices list (only when it already has a
            // value) and deviceList.
            for (BluetoothDevice device : bondedDevices) {
                String name = device.getName();
                String address = device.getAddress();
                List list = (List) discoveryModel.devicesLiveData.getValue();
                if (list != null) {
                    // A view made again over the same model finds the device listed already.
                    if (list.contains(device)) {
                        continue;
                    }
                    list.add(device);
                }
                discoveryModel.devices.add(new BluetoothDeviceInfo(address, name));
            }
        }
        Context receiverContext = requireContext();
        // A new receiver replaces the model's previous one each time the view is created.
        discoveryModel.discoveryReceiver = new DiscoveryReceiver(1, discoveryModel);
        IntentFilter filter = new IntentFilter("android.bluetooth.device.action.FOUND");
        receiverContext.registerReceiver(discoveryModel.discoveryReceiver, filter);
        if (adapter != null) {
            // Discovery is asynchronous; found devices arrive through discoveryReceiver.
            adapter.startDiscovery();
        }
    }

    /**
     * Resets the connecting flag, shows a cancellable progress dialog, then starts
     * BluetoothConnectJob on the background dispatcher.
     */
    public final void connect(final BluetoothDeviceInfo device) {
        this.connecting = false;
        String string = getString(com.fenmelin.app.R.string.string_connection);
        String string2 = getString(com.fenmelin.app.R.string.connecting_to_bluetooth);
        showProgressDialog(string, string2, getString(android.R.string.cancel), new DialogButtonAction(6, this));
        NullChecks.launch(NullChecks.coroutineScope(DispatcherHolder.background), null, new BluetoothConnectJob(this, device, null), 3);
    }

    public final BluetoothViewModel getViewModel() {
        return (BluetoothViewModel) this.viewModel.getValue();
    }
}
