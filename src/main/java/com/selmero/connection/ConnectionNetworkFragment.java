/*
 * Edits the network connection settings (address, port, login, password) and wires the connect
 * button, keeping the values in a NetworkViewModel shared through an activity-level store owner.
 * onCreateView checks that every required view exists and binds the button and four input fields.
 * All setup runs in onResume rather than onViewCreated. Each resume removes and re-adds the
 * settings observer, reloads the saved preferences into the model and sets the button's click
 * listener again, so values kept in the model are replaced by the stored ones on each resume.
 */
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
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

import base.BaseFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.project.DefaultFactoryFunction;
import app.project.LiveDataForwarder;

import app.setup.ActivityStoreProvider;

import app.connection.NetworkViewModel;

import app.ui.SwitchClickListener;

import databinding.NetworkBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ConnectionNetworkFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;
    /** The same constant, as other classes read it. */
    public static final int INITIAL_STATE = DEFAULT_MODE;
    /**
     * Set from onCreateView to onDestroyView; onResume depends on it being non-null, which holds
     * while the view exists.
     */
    public NetworkBinding binding;
    public boolean connecting;
    /**
     * Resolved on the first getViewModel call, from the owner's store rather than the fragment's.
     */
    public final Lazy viewModel;

    public ConnectionNetworkFragment() {
        ActivityStoreProvider ownerProvider = new ActivityStoreProvider(13, this);
        // Unsynchronized lazy, so its first read is expected on a single thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProvider);
        // Extras fall back to empty when the owner has no default factory.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NetworkViewModel.class),
            () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
            () -> owner.getValue() instanceof HasDefaultViewModelProviderFactory factoryOwner ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE,
            new DefaultFactoryFunction(this, owner, 16));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Not attached here; the fragment machinery adds the returned view to the container.
        View view = inflater.inflate(com.fenmelin.app.R.layout.fragment_connection_network, container, false);
        // id always holds the ID being looked up, so the exception names the first required view
        // that is missing.
        int id = com.fenmelin.app.R.id.buttonConnect;
        Button button = (Button) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.buttonConnect);
        if (button != null) {
            id = com.fenmelin.app.R.id.editIP;
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.editIP);
            if (textInputEditText != null) {
                id = com.fenmelin.app.R.id.editLogin;
                TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.editLogin);
                if (textInputEditText2 != null) {
                    id = com.fenmelin.app.R.id.editPassword;
                    TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.editPassword);
                    if (textInputEditText3 != null) {
                        id = com.fenmelin.app.R.id.editPort;
                        TextInputEditText textInputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.editPort);
                        if (textInputEditText4 != null) {
                            id = com.fenmelin.app.R.id.textIP;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.textIP);
                            if (textView != null) {
                                id = com.fenmelin.app.R.id.textLogin;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.textLogin);
                                if (textView2 != null) {
                                    id = com.fenmelin.app.R.id.textNetworkIP;
                                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.textNetworkIP);
                                    if (textInputLayout != null) {
                                        id = com.fenmelin.app.R.id.textNetworkLogin;
                                        TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.textNetworkLogin);
                                        if (textInputLayout2 != null) {
                                            id = com.fenmelin.app.R.id.textNetworkPassword;
                                            TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.textNetworkPassword);
                                            if (textInputLayout3 != null) {
                                                id = com.fenmelin.app.R.id.textNetworkPort;
                                                TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.textNetworkPort);
                                                if (textInputLayout4 != null) {
                                                    id = com.fenmelin.app.R.id.textPassword;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.textPassword);
                                                    if (textView3 != null) {
                                                        id = com.fenmelin.app.R.id.textPort;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.textPort);
                                                        if (textView4 != null) {
                                                            LinearLayout layout = (LinearLayout) view;
                                                            // Only the root, the button and the four edit fields
                                                            // are kept; the labels and input layouts are checked
                                                            // for presence but not stored.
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
        // The message names the first missing view; for example, if editLogin is absent, id still
        // holds editLogin when the chain stops.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views so the fragment, which can outlive them, does not hold them.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The observer uses the view lifecycle owner, so it is removed at onDestroyView; the one
        // added at an earlier resume of the same view is removed here.
        getViewModel().settings.removeObservers(getViewLifecycleOwner());
        // Each settings value is passed through LiveDataForwarder to ScreenUpdateCallback, which
        // is tied to this fragment.
        getViewModel().settings.observe(getViewLifecycleOwner(), new LiveDataForwarder(3, new ScreenUpdateCallback(12, this)));
        NetworkViewModel viewModel = getViewModel();
        Context context = requireContext();
        // Mode 0 is MODE_PRIVATE; this is the same "Connection" file the Bluetooth fragment reads.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Connection", 0);
        if (sharedPreferences != null) {
            String method = sharedPreferences.getString("ConnectionMethod", null);
            if (method == null) {
                method = "BLUETOOTH";
            }
            // 1 = Bluetooth, 2 = network
            viewModel.connectionMethod = !Intrinsics.areEqual(method, "BLUETOOTH") ? 2 : 1;
            String storedAddress = sharedPreferences.getString("NetworkAddress", null);
            String address = storedAddress == null ? "192.168.1.13" : storedAddress;
            // The port must be stored as an int; SharedPreferences.getInt throws
            // ClassCastException if the key holds another type.
            int port = sharedPreferences.getInt("NetworkPort", 8002);
            String storedLogin = sharedPreferences.getString("Login", null);
            String login = storedLogin == null ? "" : storedLogin;
            String password = sharedPreferences.getString("Password", null);
            // Every missing key has a fixed default, so on a first run with no saved values the
            // settings are built entirely from the four defaults and the method is 1.
            NetworkSettings settings = new NetworkSettings(address, port, login, password == null ? "1234" : password);
            // setValue runs on the main thread, so the observer added just above receives these
            // settings while the view is resumed.
            viewModel.settings.setValue(settings);
        }
        NetworkBinding currentBinding = this.binding;
        // Throws if the binding is null, which would mean onResume ran without a created view.
        Intrinsics.checkNotNull(currentBinding);
        // Setting the listener at each resume replaces the earlier one, so presses never fire
        // twice.
        currentBinding.buttonConnect.setOnClickListener(new SwitchClickListener(9, this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs at every start, so a progress dialog left from a connection attempt does not stay
        // open when the screen returns.
        hideProgressDialog();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public final NetworkViewModel getViewModel() {
        // The first call creates or fetches the model from the owner's store; later calls return
        // the same instance.
        return (NetworkViewModel) this.viewModel.getValue();
    }
}
