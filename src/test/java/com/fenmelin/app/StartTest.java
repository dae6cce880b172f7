/*
 * Checks what a fresh start shows: the registration screen with the device's serial, the copy and
 * register actions, and the home screen. The home screen appears only briefly, before the
 * registration check sends the user on. Each test sets the Android id first, because the serial
 * shown comes from it. The home test captures the grid and status through a fragment lifecycle
 * callback, since another screen is current by the time start returns.
 */
package com.fenmelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.survey.db.ResultCounter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Context context;

    @Before
    public void deviceId() {
        context = RuntimeEnvironment.getApplication();
        // Set before any start, so the serial shown is this id in capitals.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e7b21d4aa");
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startOpensTheRegistrationScreen() throws Exception {
        MainActivity activity = TestApp.start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(context.getString(R.string.app_name), toolbar.getTitle().toString());
        assertEquals(R.id.AboutFragment, TestApp.nav(activity).getCurrentDestination().getId());
        assertTrue(text(activity, R.id.textview_about).contains("0.14"));
        // The serial is the device id upper-cased.
        assertEquals("5F3A9C0E7B21D4AA", text(activity, R.id.editSerial));
        assertEquals("", text(activity, R.id.editCode));
        assertEquals(context.getString(R.string.not_registered), text(activity, R.id.textview_registration_status));
    }

    @Test
    public void copySerialPutsItOnTheClipboard() throws Exception {
        MainActivity activity = TestApp.start();
        TestApp.click(activity, R.id.buttonCopySN);
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        assertEquals("5F3A9C0E7B21D4AA", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A toast confirms the copy.
        assertEquals(context.getString(R.string.serial_number_coppied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void madeUpAndEmptyCodesAreRefused() throws Exception {
        MainActivity activity = TestApp.start();
        // A made-up code and an empty one are both refused: no RegCode is stored, and the status
        // and screen stay as they were.
        for (String code : new String[]{"7G2K-99QX-1M4P", ""}) {
            ((TextView) activity.findViewById(R.id.editCode)).setText(code);
            TestApp.click(activity, R.id.buttonRegister);
            assertNull(ResultCounter.getPreferences(context).getString("RegCode", null));
            assertEquals(context.getString(R.string.not_registered), text(activity, R.id.textview_registration_status));
            assertEquals(R.id.AboutFragment, TestApp.nav(activity).getCurrentDestination().getId());
        }
    }

    /** The home screen is shown on start, before the registration check sends the user on. */
    @Test
    public void homeShowsTilesAndStateAndOpensTheProject() throws Exception {
        List<String> titles = new ArrayList<>();
        List<Boolean> enabled = new ArrayList<>();
        String[] status = new String[2];
        // The callback runs on every fragment resume. Only the home fragment is read, while its
        // grid is still on screen.
        TestApp.start(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (!(f instanceof FirstFragment)) return;
                FirstFragment home = (FirstFragment) f;
                GridView grid = home.binding.gridview;
                ListAdapter adapter = grid.getAdapter();
                // getView with no recycled view builds each tile, so its title can be read.
                for (int i = 0; i < adapter.getCount(); i++) {
                    titles.add(((TextView) adapter.getView(i, null, grid).findViewById(R.id.grid_item_text)).getText().toString());
                    enabled.add(adapter.isEnabled(i));
                }
                status[0] = home.binding.textVersionReceiver.getText().toString();
                status[1] = home.binding.textVersionJob.getText().toString();
            }
        });
        assertEquals(List.of("Jobs", "Points", "RTK rover", "RTK base", "Survey", "Stakeout", "Export", "Import",
                "Satellites", "Position", "Settings", "About", "Exit"), titles);
        // While disconnected, six tiles are disabled: RTK rover, RTK base, Survey, Stakeout,
        // Satellites and Position; the other tiles stay enabled.
        assertEquals(List.of(true, true, false, false, false, false, true, true, false, false, true, true, true), enabled);
        assertEquals("DISCONNECTED", status[0]);
        assertEquals("project1", status[1]);
        // The first start creates project1 with its projectinfo.txt, records it in Job.ini and
        // makes no second project.
        File project = new File(TestApp.appFolder(), "project1");
        assertTrue(new File(project, "projectinfo.txt").isFile());
        assertTrue(Files.readString(new File(TestApp.appFolder(), "Job.ini").toPath()).contains("ProjectName=project1"));
        assertFalse(new File(TestApp.appFolder(), "project2").exists());
    }
}
