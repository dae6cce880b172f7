/*
 * Sets up the app's main activity. onCreate sets static storage and runtime values, installs a
 * crash handler and checks storage, location and Bluetooth permissions. It creates the app storage
 * folder only when all of them are in place, then inflates the layout and ties the toolbar to the
 * navigation controller. Permission requests and the all-files settings screen are launched
 * without waiting for a result, so the rest of onCreate runs either way. The back press and the
 * toolbar home button both use getCurrentFragment and let a SessionAwareFragment refuse to leave.
 */
package com.fenmelin.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import app.ui.binding.SingleViewBinding;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import app.connection.BluetoothPermissions;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import java.util.HashSet;
import java.util.List;

import app.actionbar.AppBarConfiguration;
import app.actionbar.ToolbarDrawerDelegate;

import androidx.core.app.ActivityCompat;

import runtime.RuntimeConfig;

import session.SessionAwareFragment;

import app.grid.CrashHandler;
import app.grid.NavigateUpFallback;

import storage.AppStorageLocation;
import storage.StorageInitializer;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity {
    public static final int INIT_MARKER;
    /**
     * Built in onCreate from the graph's start destination and handed to the destination listener.
     */
    public AppBarConfiguration appBarConfiguration;
    public SingleViewBinding binding;

    static {
        INIT_MARKER = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean permissionsGranted;
        boolean storageGranted;
        super.onCreate(savedInstanceState);
        // These statics are assigned first in onCreate, since the storage folder below is derived
        // from AppStorageLocation.name.
        AppStorageLocation.name = "FENMELIN";
        RuntimeConfig.kind = 1;
        // Applies process-wide, to any thread without a handler of its own, not only to this
        // activity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // The package URI points the settings screen at this app's own entry.
        Uri uriApplicationId = Uri.parse("package:com.fenmelin.app");
        Intrinsics.checkNotNullExpressionValue(uriApplicationId, "uriApplicationId");
        int sdkVersion = Build.VERSION.SDK_INT;
        // Both permissions must be held; otherwise both are requested together with request
        // code 1.
        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            Log.v("DrabeVik", "Permission is granted");
            permissionsGranted = true;
        } else {
            Log.v("DrabeVik", "Permission is revoked");
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"}, 1);
            permissionsGranted = false;
        }
        // All-files access exists only from API 30 (VERSION_CODES.R); below that the check counts
        // as passed, while on newer systems without it the settings screen is opened and storage
        // counts as not granted.
        if (sdkVersion >= Build.VERSION_CODES.R ? !Environment.isExternalStorageManager() : false) {
            startActivity(new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uriApplicationId));
            storageGranted = false;
        } else {
            storageGranted = true;
        }
        String[] requiredPermissions = BluetoothPermissions.required();
        int length = requiredPermissions.length;
        boolean anyMissing = false;
        int index = 0;
        // The loop does not stop at a miss; it only records whether at least one permission is
        // absent, e.g. one denied out of three sets anyMissing.
        while (index < length) {
            if (checkSelfPermission(requiredPermissions[index]) != PackageManager.PERMISSION_GRANTED) {
                anyMissing = true;
            }
            index++;
        }
        boolean requiredGranted = true;
        if (anyMissing) {
            // The whole list is requested again, not only the missing entries, with the same
            // request code as the storage and location request.
            ActivityCompat.requestPermissions(this, BluetoothPermissions.required(), 1);
            requiredGranted = false;
        }
        // Storage is set up only when all three checks passed in this call; otherwise it is
        // skipped and the UI is still built.
        if (permissionsGranted && storageGranted && requiredGranted) {
            StorageInitializer storageInitializer = new StorageInitializer();
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
            // checkNotNull throws if subFolder returns null, which ends onCreate here.
            Intrinsics.checkNotNull(AppStorageLocation.subFolder(storageInitializer.initialize(applicationContext), AppStorageLocation.name));
        }
        // Inflated without a parent because setContentView attaches it.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            String resourceName = view.getResources().getResourceName(R.id.toolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = new SingleViewBinding((CoordinatorLayout) view, 7, toolbar);
        setContentView((CoordinatorLayout) this.binding.root);
        SingleViewBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Toolbar supportToolbar = (Toolbar) currentBinding.view;
        // Install the toolbar as the support action bar
        setSupportActionBar(supportToolbar);
        supportToolbar.setBackInvokedCallbackEnabled(true);
        // Keep the action bar in step with navigation destinations
        NavController navHostController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)).getNavController();
        NavGraph graph = navHostController.getGraph();
        // The configuration receives a set with a single destination taken from the graph.
        HashSet hashSet = new HashSet<>();
        hashSet.add(NavGraph.Companion.findStartDestination(graph).getId());
        this.appBarConfiguration = new AppBarConfiguration(hashSet, new NavigateUpFallback());
        // The listener is called at once for the destination already shown.
        navHostController.addOnDestinationChangedListener(new ToolbarDrawerDelegate(this, this.appBarConfiguration));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // navigateUp returns false when there is no destination to go up to, and only then is the
        // superclass handling used.
        return Navigation.findNavController(this, R.id.nav_host_fragment_content_main).navigateUp() || super.onSupportNavigateUp();
    }

    public final Fragment getCurrentFragment() {
        // The result is the nav host's first child fragment, taken as the shown destination, or
        // null when the host is absent or has no children.
        Fragment hostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        androidx.fragment.app.FragmentManager childManager;
        List list;
        if (hostFragment != null && (childManager = hostFragment.getChildFragmentManager()) != null) {
            list = childManager.getFragments();
        } else {
            list = null;
        }
        if (list != null && list.size() > 0) {
            return (Fragment) list.get(0);
        }
        return null;
    }

    @Override
    public final void onBackPressed() {
        Fragment currentFragment = getCurrentFragment();
        // Only a SessionAwareFragment can block going back; a null fragment or one of any other
        // type always gets the default handling.
        if (!(currentFragment instanceof SessionAwareFragment) || ((SessionAwareFragment) currentFragment).canNavigateBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the home (up) item is checked; returning true consumes it, so no navigation happens
        // when the fragment refuses.
        if (item.getItemId() == android.R.id.home) {
            Fragment currentFragment = getCurrentFragment();
            if ((currentFragment instanceof SessionAwareFragment) && !((SessionAwareFragment) currentFragment).canNavigateBack()) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
