package com.selmero.connection;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.survey.ui.ScreenUpdateCallback;
import app.rtk.NetworkSettings;
import androidx.lifecycle.c1_2;

import util.NullChecks;

import base.BaseFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import flow.FlowUtils;

import rover.BaseRoverSetup;

import project.RoverSetupInitializer;
import project.RoverSetupCompanion;
import app.project.DefaultFactoryFunction;
import app.project.LiveDataForwarder;
import project.StoreOwnerProducer;

import app.setup.ActivityStoreProvider;

import app.connection.NetworkViewModel;

import app.ui.SwitchClickListener;

import databinding.NetworkBinding;

import lazy.LazyValue;

import reflect.KClassFactory;

/**
 * Edits network connection settings restored from the "Connection" preferences. Keys and the
 * method mapping (1 Bluetooth, 2 network) match ConnectionBluetoothFragment.
 */
public final class ConnectionNetworkFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;
    /** The same constant, as other classes read it. */
    public static final int INITIAL_STATE = DEFAULT_MODE;
    public NetworkBinding binding;
    public boolean connecting;
    public final c1_2 viewModel;

    public ConnectionNetworkFragment() {
        ActivityStoreProvider ownerProvider = new ActivityStoreProvider(13, this);
        LazyValue owner = FlowUtils.lazy(3, new StoreOwnerProducer(ownerProvider, 16));
        this.viewModel = BaseRoverSetup.createViewModelLazy(this, KClassFactory.create(NetworkViewModel.class), new RoverSetupInitializer(owner, 16), new RoverSetupCompanion(owner, 16), new DefaultFactoryFunction(this, owner, 16));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(com.fenmelin.app.R.layout.fragment_connection_network, container, false);
        // i10 always holds the ID being looked up, so the exception names the first required view
        // that is missing.
        int i10 = com.fenmelin.app.R.id.buttonConnect;
        Button button = (Button) NullChecks.findChildViewById(inflate, com.fenmelin.app.R.id.buttonConnect);
        if (button != null) {
            i10 = com.fenmelin.app.R.id.editIP;
            TextInputEditText textInputEditText = (TextInputEditText) NullChecks.findChildViewById(inflate, com.fenmelin.app.R.id.editIP);
            if (textInputEditText != null) {
                i10 = com.fenmelin.app.R.id.editLogin;
                TextInputEditText textInputEditText2 = (TextInputEditText) NullChecks.findChildViewById(inflate, com.fenmelin.app.R.id.editLogin);
                if (textInputEditText2 != null) {
                    i10 = com.fenmelin.app.R.id.editPassword;
                    TextInputEditText textInputEditText3 = (TextInputEditText) NullChecks.findChildViewById(inflate, com.fenmelin.app.R.id.editPassword);
                    if (textInputEditText3 != null) {
                        i10 = com.fenmelin.app.R.id.editPort;
                        TextInputEditText textInputEditText4 = (TextInputEditText) NullChecks.findChildViewById(inflate, com.fenmelin.app.R.id.editPort);
                        if (textInputEditText4 != null) {
                            i10 = com.fenmelin.app.R.id.textIP;
                            TextView textView = (TextView) NullChecks.findChildViewById(inflate, com.fenmelin.app.R.id.textIP);
                            if (textView != null) {
                                i10 = com.fenmelin.app.R.id.textLogin;
                                TextView textView2 = (TextView) NullChecks.findChildViewById(inflate, com.fenmelin.app.R.id.textLogin);
                                if (textView2 != null) {
                                    i10 = com.fenmelin.app.R.id.textNetworkIP;
                                    TextInputLayout textInputLayout = (TextInputLayout) NullChecks.findChildViewById(inflate, com.fenmelin.app.R.id.textNetworkIP);
                                    if (textInputLayout != null) {
                                        i10 = com.fenmelin.app.R.id.textNetworkLogin;
                                        TextInputLayout textInputLayout2 = (TextInputLayout) NullChecks.findChildViewById(inflate, com.fenmelin.app.R.id.textNetworkLogin);
                                        if (textInputLayout2 != null) {
                                            i10 = com.fenmelin.app.R.id.textNetworkPassword;
                                            TextInputLayout textInputLayout3 = (TextInputLayout) NullChecks.findChildViewById(inflate, com.fenmelin.app.R.id.textNetworkPassword);
                                            if (textInputLayout3 != null) {
                                                i10 = com.fenmelin.app.R.id.textNetworkPort;
                                                TextInputLayout textInputLayout4 = (TextInputLayout) NullChecks.findChildViewById(inflate, com.fenmelin.app.R.id.textNetworkPort);
                                                if (textInputLayout4 != null) {
                                                    i10 = com.fenmelin.app.R.id.textPassword;
                                                    TextView textView3 = (TextView) NullChecks.findChildViewById(inflate, com.fenmelin.app.R.id.textPassword);
                                                    if (textView3 != null) {
                                                        i10 = com.fenmelin.app.R.id.textPort;
                                                        TextView textView4 = (TextView) NullChecks.findChildViewById(inflate, com.fenmelin.app.R.id.textPort);
                                                        if (textView4 != null) {
                                                            // Labels and input layouts are only checked for
                                                            // presence. The binding keeps just the button and
                                                            // the four edit fields.
                                                            LinearLayout layout = (LinearLayout) inflate;
                                                            this.binding = new NetworkBinding(layout, button, textInputEditText, textInputEditText2, textInputEditText3, textInputEditText4);
                                                            return layout;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Binding is null between onDestroyView and the next onCreateView.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The observer uses the view lifecycle owner, so it is removed at onDestroyView; the one
        // added at an earlier resume of the same view is removed here.
        getViewModel().settings.removeObservers(getViewLifecycleOwner());
        getViewModel().settings.observe(getViewLifecycleOwner(), new LiveDataForwarder(3, new ScreenUpdateCallback(12, this)));
        NetworkViewModel viewModel = getViewModel();
        Context context = requireContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("Connection", 0);
        // Preferences are reread on every resume, so values saved while away show up on return. If
        // they are null, the model's previous settings and state stay.
        if (sharedPreferences != null) {
            String string = sharedPreferences.getString("ConnectionMethod", null);
            if (string == null) {
                string = "BLUETOOTH";
            }
            // 1 = Bluetooth, 2 = network
            viewModel.connectionMethod = NullChecks.areEqual(string, "BLUETOOTH") ^ true ? 2 : 1;
            String string2 = sharedPreferences.getString("NetworkAddress", null);
            // Each missing key falls back to a built-in default: the address, port 8002, an empty
            // login and the default password.
            String scriptVersion = string2 == null ? "192.168.1.13" : string2;
            int i10 = sharedPreferences.getInt("NetworkPort", 8002);
            String string3 = sharedPreferences.getString("Login", null);
            String scriptDate = string3 == null ? "" : string3;
            String string4 = sharedPreferences.getString("Password", null);
            NetworkSettings stateIdle = new NetworkSettings(scriptVersion, i10, scriptDate, string4 == null ? "1234" : string4);
            viewModel.settings.setValue(stateIdle);
        }
        NetworkBinding currentBinding = this.binding;
        // onResume runs only after onCreateView has built the view, so the binding is expected to
        // be set here. A null throws.
        NullChecks.checkNotNull(currentBinding);
        // The click listener is set again on every resume, replacing the previous one.
        currentBinding.buttonConnect.setOnClickListener(new SwitchClickListener(9, this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so a leftover progress dialog is dismissed when the fragment
        // becomes visible again.
        hideProgressDialog();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public final NetworkViewModel getViewModel() {
        return (NetworkViewModel) this.viewModel.getValue();
    }
}
