/*
 * Exercises connecting the app to a receiver over TCP, with a `ReceiverStandIn` on a free local
 * port serving one fixed fix. `connect` fills in and submits the network connection screen. The
 * tests then wait on the session receiver's connection state, flows, toasts and the commands the
 * server logged. They cover the settings saved on success, the home screen while connected and
 * disconnected, epoch messages and their stop, and a refused password. They also cover rejected
 * inputs, cancelling while connecting, auto-connect on first start and which connection screen the
 * connect menu opens.
 */
package com.fenmelin.app;

import static com.fenmelin.app.TestApp.backHome;
import static com.fenmelin.app.TestApp.home;
import static com.fenmelin.app.TestApp.homeMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.fragment.app.FragmentManager;

import app.rtk.ConnectionState;
import app.rtk.RtkReceiver;
import app.session.ConnectionViewModel;
import app.session.SessionViewModel;

import com.selmero.connection.ConnectionNetworkFragment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import receiver.ReceiverStandIn;

/** The receiver over TCP, against the receiver stand-in on a free local port. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverTcpTest {
    private Context context;
    private ReceiverStandIn standIn;
    private MainActivity activity;

    @Before
    public void startReceiver() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Port 0 asks for a free port; `standIn.port()` gives the one actually bound.
        standIn = ReceiverStandIn.start(0, "admin", "1234", 55.7512, 37.6184, 150.0, "TRIUMPH3");
    }

    @After
    public void stopReceiver() throws Exception {
        receiver().close();
        standIn.close();
    }

    private static RtkReceiver receiver() {
        return SessionViewModel.getSession().receiver;
    }

    private static ConnectionState state() {
        return receiver().getConnectionState().getValue();
    }

    private void connect(String address, String port, String password) {
        TestApp.open(activity, R.id.ConnectionNetworkFragment);
        ((TextView) activity.findViewById(R.id.editIP)).setText(address);
        ((TextView) activity.findViewById(R.id.editPort)).setText(port);
        ((TextView) activity.findViewById(R.id.editLogin)).setText("admin");
        ((TextView) activity.findViewById(R.id.editPassword)).setText(password);
        TestApp.click(activity, R.id.buttonConnect);
    }

    private int currentScreen() {
        return TestApp.nav(activity).getCurrentDestination().getId();
    }

    @Test
    public void connectSavesTheSettingsShowsTheReceiverAndDisconnects() throws Exception {
        activity = TestApp.start(TestApp.HOME);
        String port = String.valueOf(standIn.port());
        connect("127.0.0.1", port, "1234");
        // The screen's navigation away is awaited as well as the state, so that the saved settings
        // below are read after the connect flow has completed.
        TestApp.idleUntil(() -> state() == ConnectionState.CONNECTED && currentScreen() != R.id.ConnectionNetworkFragment);

        SharedPreferences prefs = context.getSharedPreferences("Connection", 0);
        // A successful connection stores the method, address and port in the "Connection"
        // preferences, and also writes lastDevice.ini in the app folder.
        assertEquals("NETWORK", prefs.getString("ConnectionMethod", null));
        assertEquals("127.0.0.1", prefs.getString("NetworkAddress", null));
        assertEquals(standIn.port(), prefs.getInt("NetworkPort", 0));
        String lastDevice = Files.readString(new File(TestApp.appFolder(), "lastDevice.ini").toPath());
        assertTrue(lastDevice.contains("Type=NETWORK") && lastDevice.contains("IPAddress=127.0.0.1") && lastDevice.contains("Port=" + port));

        // The model comes from the start arguments; the serial number is supplied by
        // `ReceiverStandIn`.
        TestApp.idleUntil(() -> new Pair<>("TRIUMPH3", "700112").equals(receiver().getReceiverInfoFlow().getValue()));
        backHome();
        assertEquals("TRIUMPH3 700112", home.binding.textVersionReceiver.getText().toString());
        // Grid item 2 is enabled only while a receiver is connected, as the assertion after the
        // disconnect confirms.
        assertTrue(home.binding.gridview.getAdapter().isEnabled(2));
        // The receiver's battery charge, from the status poll the home screen runs while it is shown
        // (the registration check leaves it at once), reaches the status data.
        home.onReceiverConnectionChanged(ConnectionState.CONNECTED);
        TestApp.idleUntil(() -> receiver().getStatusFlow().getValue().batteryPercentage == 87f);

        homeMenu(R.id.buttonDisconnect);
        TestApp.idleUntil(() -> state() == ConnectionState.DISCONNECTED);
        // After disconnecting, the version line shows the state name instead of the receiver info.
        assertEquals("DISCONNECTED", home.binding.textVersionReceiver.getText().toString());
        assertFalse(home.binding.gridview.getAdapter().isEnabled(2));
        assertFalse(ConnectionViewModel.isConnected());

        // The saved settings come back on the screen, and connecting again works.
        TestApp.open(activity, R.id.ConnectionNetworkFragment);
        // Reopening the screen refills the fields from the saved settings.
        assertEquals("127.0.0.1", ((TextView) activity.findViewById(R.id.editIP)).getText().toString());
        assertEquals(port, ((TextView) activity.findViewById(R.id.editPort)).getText().toString());
        assertEquals("admin", ((TextView) activity.findViewById(R.id.editLogin)).getText().toString());
        TestApp.click(activity, R.id.buttonConnect);
        TestApp.idleUntil(() -> state() == ConnectionState.CONNECTED);
    }

    @Test
    public void theNetworkScreenWatchesItsSettingsOnceThroughPauses() throws Exception {
        activity = TestApp.start();
        TestApp.open(activity, R.id.ConnectionNetworkFragment);
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        // Two pause/resume cycles would leave extra observers if the screen registered on every
        // resume.
        controller.pause().resume().pause().resume();
        TestApp.idle();
        ConnectionNetworkFragment screen = FragmentManager.findFragment(activity.findViewById(R.id.editIP));
        // LiveData's private observer map is read by reflection; one entry means the settings are
        // observed exactly once.
        SafeIterableMap<?, ?> observers = ReflectionHelpers.getField(screen.getViewModel().settings, "mObservers");
        assertEquals(1, observers.size());
    }

    @Test
    public void epochMessagesGiveThePositionUntilStopped() throws Exception {
        activity = TestApp.start();
        connect("127.0.0.1", String.valueOf(standIn.port()), "1234");
        TestApp.idleUntil(() -> state() == ConnectionState.CONNECTED);
        // Asking for epoch messages is enough to publish a valid solution carrying the served
        // coordinates.
        receiver().requestEmStatus();
        TestApp.idleUntil(() -> receiver().getSolutionFlow().getValue().valid);
        assertEquals(55.7512, receiver().getSolutionFlow().getValue().latitude, 1e-9);
        assertEquals(37.6184, receiver().getSolutionFlow().getValue().longitude, 1e-9);
        receiver().sendCommand("dm", "EM");
        // `sendCommand("dm", "EM")` reaches the server as "%EM%dm", the string the position tests
        // wait for when a screen closes.
        TestApp.idleUntil(() -> standIn.received.contains("%EM%dm"));
    }

    @Test
    public void aWrongPasswordEndsInTheReceiversRefusal() throws Exception {
        activity = TestApp.start();
        connect("127.0.0.1", String.valueOf(standIn.port()), "4321");
        // The refusal text is shown as a toast; the connection falls back to DISCONNECTED and the
        // app stays on the network screen.
        TestApp.idleUntil(() -> "Login incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ConnectionState.DISCONNECTED, state());
        assertEquals(R.id.ConnectionNetworkFragment, currentScreen());
        // Settings are saved only after a successful login.
        assertFalse(context.getSharedPreferences("Connection", 0).contains("NetworkAddress"));
    }

    @Test
    public void aMissingAddressOrABadPortConnectsNothing() throws Exception {
        activity = TestApp.start();
        String[][] cases = {{"", "8002", "network_address_is_empty"}, {"127.0.0.1", "", "network_port_is_empty"},
                {"127.0.0.1", "80O2", "network_port_is_wrong"}};
        for (String[] c : cases) {
            connect(c[0], c[1], "1234");
            // Each message resource is looked up by its name, so one table can hold all three
            // cases.
            int message = context.getResources().getIdentifier(c[2], "string", context.getPackageName());
            assertEquals(context.getString(message), ShadowToast.getTextOfLatestToast());
            assertEquals(ConnectionState.DISCONNECTED, state());
        }
        // None of the rejected inputs opens a connection, so the server logs no command.
        assertTrue(standIn.received.isEmpty());
    }

    @Test
    public void cancelStopsAConnectUnderWay() throws Exception {
        // The server socket accepts but never answers, which keeps the connection in CONNECTING
        // long enough to cancel it.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            activity = TestApp.start();
            connect("127.0.0.1", String.valueOf(silent.getLocalPort()), "1234");
            try (Socket link = silent.accept()) {
                TestApp.idleUntil(() -> state() == ConnectionState.CONNECTING && ShadowDialog.getLatestDialog() instanceof ProgressDialog);
                ((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                TestApp.idleUntil(() -> state() == ConnectionState.DISCONNECTED
                        && context.getString(R.string.canceled_by_user).equals(ShadowToast.getTextOfLatestToast()));
            }
        }
    }

    @Test
    public void theHomeScreenConnectsToTheLastReceiverOnItsFirstStart() throws Exception {
        // `commit` writes synchronously, so the settings are in place before the app starts and
        // reads them.
        context.getSharedPreferences("Connection", 0).edit().putString("ConnectionMethod", "NETWORK")
                .putString("NetworkAddress", "127.0.0.1").putInt("NetworkPort", standIn.port())
                .putString("Login", "admin").putString("Password", "1234").commit();
        activity = TestApp.start();
        TestApp.idleUntil(() -> state() == ConnectionState.CONNECTED);
        // The receiver logging this command shows that the app both connected and went on to query
        // the receiver.
        TestApp.idleUntil(() -> standIn.received.contains("%RECEIVERSN%print,/par/rcv/sn"));
    }

    @Test
    public void theConnectMenuOpensTheScreenForTheDevicesLink() throws Exception {
        activity = TestApp.start(TestApp.HOME);
        homeMenu(R.id.buttonConnect);
        // With Bluetooth available the connect menu opens the Bluetooth screen; with it
        // unsupported, the network screen.
        assertEquals(R.id.ConnectionBluetoothFragment, currentScreen());

        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        activity = TestApp.start(TestApp.HOME);
        homeMenu(R.id.buttonConnect);
        assertEquals(R.id.ConnectionNetworkFragment, currentScreen());
    }
}
