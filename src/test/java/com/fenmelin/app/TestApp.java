package com.fenmelin.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.session.SessionState;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the app as a user would: the manifest's permissions and all-files access granted. */
final class TestApp {
    private TestApp() {}

    static void grantPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        ShadowEnvironment.addExternalDir("sdcard");
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                info.applicationInfo.uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    static MainActivity start() throws Exception {
        return start(null);
    }

    /** callbacks, if given, watch the screens (fragments) from their creation on. */
    static MainActivity start(FragmentManager.FragmentLifecycleCallbacks callbacks) throws Exception {
        grantPermissions();
        // The session outlives a test in this JVM, as it outlives an activity on a device: each test starts a new one.
        if (SessionState.instance != null) SessionState.instance.receiver.close();
        SessionState.instance = null;
        // The launcher activity the manifest names, started with the launcher's intent.
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends MainActivity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
        ActivityController<? extends MainActivity> controller = Robolectric.buildActivity(launcher, launch).create();
        if (callbacks != null) {
            controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(callbacks, true);
        }
        controller.start().postCreate(null).resume().visible();
        idle();
        return controller.get();
    }

    static File appFolder() {
        return new File(Environment.getExternalStorageDirectory(), "FENMELIN");
    }

    static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
    }

    /** Opens a screen straight from the started app, as the registration check leaves no other way. */
    static void open(MainActivity activity, int destination) {
        nav(activity).navigate(destination);
        idle();
    }

    static void click(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds; work on other threads goes on meanwhile. */
    static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The home screen last resumed in an app started with HOME watching it. An app that has ended
     * (after Exit) goes on shutting down in this JVM; its home screen is left out.
     */
    static FirstFragment home;

    static final FragmentManager.FragmentLifecycleCallbacks HOME = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentResumed(FragmentManager fm, androidx.fragment.app.Fragment f) {
            if (f instanceof FirstFragment && !f.requireActivity().isFinishing()) home = (FirstFragment) f;
        }
    };

    /** Back on the home screen, which shows itself before the registration check sends the user on. */
    static void backHome() {
        nav((MainActivity) home.requireActivity()).popBackStack(R.id.FirstFragment, false);
        idle();
    }

    /** A home menu item, chosen while the home screen is the current one. */
    static void homeMenu(int item) {
        nav((MainActivity) home.requireActivity()).popBackStack(R.id.FirstFragment, false);
        home.onMenuItemSelected(new org.robolectric.fakes.RoboMenuItem(item));
        idle();
    }

    /** Saves the receiver stand-in on this port as the last receiver: the home screen connects to it. */
    static void lastReceiver(int port) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Connection", 0).edit().putString("ConnectionMethod", "NETWORK")
                .putString("NetworkAddress", "127.0.0.1").putInt("NetworkPort", port)
                .putString("Login", "admin").putString("Password", "1234").commit();
    }

    /** Connects the app to the receiver stand-in listening on this local port, through the network connection screen. */
    static void connectReceiver(MainActivity activity, int port) {
        open(activity, R.id.ConnectionNetworkFragment);
        ((android.widget.TextView) activity.findViewById(R.id.editIP)).setText("127.0.0.1");
        ((android.widget.TextView) activity.findViewById(R.id.editPort)).setText(String.valueOf(port));
        ((android.widget.TextView) activity.findViewById(R.id.editLogin)).setText("admin");
        ((android.widget.TextView) activity.findViewById(R.id.editPassword)).setText("1234");
        click(activity, R.id.buttonConnect);
        idleUntil(() -> SessionState.instance.receiver.getConnectionState().getValue() == app.rtk.ConnectionState.CONNECTED
                && nav(activity).getCurrentDestination().getId() != R.id.ConnectionNetworkFragment);
    }

    /** The app started with HOME watching it and connected to the last receiver, then this home tile clicked. */
    static MainActivity startConnectedOnTile(int position) throws Exception {
        MainActivity activity = start(HOME);
        idleUntil(() -> SessionState.instance.receiver.getConnectionState().getValue() == app.rtk.ConnectionState.CONNECTED);
        nav(activity).popBackStack(R.id.FirstFragment, false);
        home.binding.gridview.performItemClick(null, position, position);
        idle();
        return activity;
    }
}
