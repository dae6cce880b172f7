/*
 * Drives the position and satellites screens of the started app against a `ReceiverStandIn` that
 * serves a fixed fix and six satellites over TCP. Each test first goes through the network
 * connection screen via `startConnected`. It then opens one screen and checks the formatted values
 * and the commands the receiver got. It ends with `closeWithAnUpdateQueued`, which leaves the
 * screen while one update is still waiting on the main looper. `@After` closes the app's receiver
 * before the server, so the session's socket is shut first.
 */
package com.fenmelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.rtk.ConnectionState;
import app.rtk.RtkReceiver;
import app.session.SessionViewModel;

import com.drabevik.survey.DrawSkyplot;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import receiver.ReceiverStandIn;

/** The position and satellites screens, against the receiver stand-in over TCP. */
@RunWith(RobolectricTestRunner.class)
public class PositionSatellitesTest {
    private ReceiverStandIn standIn;
    private MainActivity activity;

    @Before
    public void startReceiver() throws Exception {
        // Port 0 lets the server pick a free port, which `standIn.port()` reports later. Each
        // "XS:n:el:az:snr" entry turns into one table row, for example {"GPS 5", "45", "120",
        // "44"}, as the satellites test asserts.
        standIn = ReceiverStandIn.start(0, "admin", "1234", 55.7512, 37.6184, 150.0, "TRIUMPH3",
                "GS:5:45:120:44", "GS:12:90:250:47", "NS:3:38:80:42", "ES:7:50:160:43", "WS:136:30:200:39", "CS:21:33:40:40");
    }

    @After
    public void stopReceiver() throws Exception {
        receiver().close();
        standIn.close();
    }

    /** The started app, connected to the stand-in through the network connection screen. */
    private void startConnected() throws Exception {
        activity = TestApp.start();
        TestApp.open(activity, R.id.ConnectionNetworkFragment);
        ((TextView) activity.findViewById(R.id.editIP)).setText("127.0.0.1");
        ((TextView) activity.findViewById(R.id.editPort)).setText(String.valueOf(standIn.port()));
        ((TextView) activity.findViewById(R.id.editLogin)).setText("admin");
        ((TextView) activity.findViewById(R.id.editPassword)).setText("1234");
        TestApp.click(activity, R.id.buttonConnect);
        // Waiting for both the CONNECTED state and a move away from the connection screen makes
        // sure the screen's own navigation has finished before a test opens the next one.
        TestApp.idleUntil(() -> receiver().getConnectionState().getValue() == ConnectionState.CONNECTED
                && TestApp.nav(activity).getCurrentDestination().getId() != R.id.ConnectionNetworkFragment);
    }

    private static RtkReceiver receiver() {
        return SessionViewModel.getSession().receiver;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Closes the current screen once the receiver's next message has reached the app, with the screen's update for it
     * posted to the main thread and not yet run; then lets it run. The screen must stop the receiver's messages.
     */
    private void closeWithAnUpdateQueued(Supplier<Object> latestMessage) throws Exception {
        // The supplier's result is compared by identity, so any newly published message object
        // counts as the next one, even if it is equal in value.
        Object seen = latestMessage.get();
        long end = System.currentTimeMillis() + 10_000;
        while (latestMessage.get() == seen && System.currentTimeMillis() < end) Thread.sleep(20);
        // The pause gives the screen's update time to be posted; under Robolectric's paused looper
        // it then stays queued until the test idles.
        Thread.sleep(300);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        assertFalse(standIn.received.contains("%EM%dm"));
        TestApp.nav(activity).popBackStack();
        // Executing the pending transactions synchronously destroys the fragment before the queued
        // update runs, so `idle` then runs that update against a closed screen.
        activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().executePendingTransactions();
        TestApp.idle();
        TestApp.idleUntil(() -> standIn.received.contains("%EM%dm"));
    }

    @Test
    public void positionShowsEachEpochAndFollowsTheReceiverUntilLeft() throws Exception {
        startConnected();
        TestApp.open(activity, R.id.PositionFragment);
        View screen = activity.findViewById(R.id.textLatitude).getRootView();
        // 55.7512° gives 0.7512·60 = 45.072 minutes and 0.072·60 = 4.32 seconds, which is
        // 55°45'4.3200"N.
        TestApp.idleUntil(() -> text(screen, R.id.textLatitude).equals("Latitude:\t55°45'4.3200\"N"));
        // The subscription must already be on the wire once the first epoch is shown.
        assertTrue(standIn.received.contains("%EM%em,,jps/{RT,PG,SG,PS,DP,EE,DL}"));
        assertEquals("Solution:\tRTK float", text(screen, R.id.textSolutionType));
        assertEquals("Longitude:\t037°37'6.2400\"E", text(screen, R.id.textLongitude));
        // The shown height is the served height minus the receiver's height offset, formatted to
        // three decimals with the US locale.
        assertEquals(String.format(Locale.US, "Height:\t%.3f", 150.0 - receiver().getHeightOffset()), text(screen, R.id.textAltitude));
        assertEquals("HRMS:\t0.010", text(screen, R.id.textHRMS));
        assertEquals("VRMS:\t0.015", text(screen, R.id.textVRMS));
        assertEquals("HDOP:\t0.9", text(screen, R.id.textHDOP));
        assertEquals("VDOP:\t1.3", text(screen, R.id.textVDOP));
        assertEquals("TDOP:\t1.6", text(screen, R.id.textTDOP));
        // PDOP is derived from HDOP and VDOP: sqrt(0.81 + 1.69) = sqrt(2.5), about 1.5811388 as a
        // float, printed the way Java prints a float.
        assertEquals("PDOP:\t" + (float) Math.sqrt(0.9f * 0.9f + 1.3f * 1.3f), text(screen, R.id.textPDOP));

        standIn.moveTo(-33.8575, 151.2125, 12.5);
        // -33.8575° gives 0.8575·60 = 51.45 minutes and 0.45·60 = 27 seconds, so the sign becomes
        // "S" rather than a minus sign.
        TestApp.idleUntil(() -> text(screen, R.id.textLatitude).equals("Latitude:\t33°51'27.0000\"S"));
        assertEquals("Longitude:\t151°12'45.0000\"E", text(screen, R.id.textLongitude));
        assertEquals(String.format(Locale.US, "Height:\t%.3f", 12.5 - receiver().getHeightOffset()), text(screen, R.id.textAltitude));

        closeWithAnUpdateQueued(() -> receiver().getSolutionFlow().getValue());
    }

    /** Records where the skyplot draws each icon. */
    private static final class RecordingCanvas extends Canvas {
        final List<String> icons = new ArrayList<>();

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // The generation id tells the GPS and GLONASS bitmaps apart. Rounding to one decimal
            // lets positions from `at` match despite float-versus-double differences.
            icons.add(String.format(Locale.US, "%d %.1f %.1f", bitmap.getGenerationId(), left, top));
        }
    }

    @Test
    public void satellitesOfTheEnabledSystemsShowInTheTableAndTheSkyplot() throws Exception {
        startConnected();
        TestApp.open(activity, R.id.SkyplotFragment);
        ListView table = activity.findViewById(R.id.listSatellites);
        // Four children means three satellite rows plus the first child, which the row loop below
        // skips by starting at index `i + 1`.
        TestApp.idleUntil(() -> table.getChildCount() == 4);
        // Satellite.ini, absent, is written with its defaults: GPS and GLONASS only.
        String ini = Files.readString(new File(TestApp.appFolder(), "Satellite.ini").toPath());
        assertTrue(ini.startsWith("[SATELLITES]\nGPS=true\nGLONASS=true\nGALLILEO=false\n"));
        // Only the enabled systems are subscribed: GPS, GLONASS and the SX message. Galileo and
        // BeiDou must never be requested.
        assertTrue(standIn.received.containsAll(List.of("%EM_MSG%em,,jps/GS", "%EM_MSG%em,,jps/NS", "%SX%em,,jps/SX")));
        assertFalse(standIn.received.stream().anyMatch(c -> c.contains("jps/ES") || c.contains("jps/CS")));
        String[][] rows = {{"GPS 5", "45", "120", "44"}, {"GPS 12", "90", "250", "47"}, {"GLO 3", "38", "80", "42"}};
        for (int i = 0; i < rows.length; i++) {
            View row = table.getChildAt(i + 1);
            assertEquals(String.join(" ", rows[i]), text(row, R.id.textNum) + " " + text(row, R.id.textEl) + " "
                    + text(row, R.id.textAz) + " " + text(row, R.id.textSNR1));
        }

        DrawSkyplot skyplot = activity.findViewById(R.id.skyplot);
        shadowOf(activity).clickMenuItem(R.id.action_skyplot);
        assertEquals(View.GONE, table.getVisibility());
        assertEquals(View.VISIBLE, skyplot.getVisibility());
        // Drawing needs both the three satellites and a laid-out view, because the icon positions
        // depend on the view's size.
        TestApp.idleUntil(() -> skyplot.satellites.size() == 3 && skyplot.getHeight() > 0);
        RecordingCanvas canvas = new RecordingCanvas();
        skyplot.draw(canvas);
        // `getWidth()` and `getHeight()` are ints, so the halving is integer division before
        // conversion to float; for example, a width of 401 gives 200.
        float radius = Math.min(skyplot.getWidth(), skyplot.getHeight()) / 2;
        // The centre is the middle of the shorter side and the radius on the longer one, so the
        // plot is a circle centred in the view.
        float x = skyplot.getWidth() < skyplot.getHeight() ? skyplot.getWidth() / 2 : radius;
        float y = skyplot.getWidth() < skyplot.getHeight() ? radius : skyplot.getHeight() / 2;
        int gps = skyplot.satGps.getGenerationId(), glonass = skyplot.satGlns.getGenerationId();
        // The satellite at elevation 90 lands exactly on the centre. The one at 45/120 is r/2
        // away: x + 0.433·r, y + 0.25·r.
        assertEquals(List.of(at(gps, x, y, radius, 45, 120), at(gps, x, y, radius, 90, 250), at(glonass, x, y, radius, 38, 80)), canvas.icons);

        shadowOf(activity).clickMenuItem(R.id.action_table);
        assertEquals(View.VISIBLE, table.getVisibility());
        assertEquals(View.GONE, skyplot.getVisibility());
        // The satellites screen is closed from its table mode here.
        closeWithAnUpdateQueued(() -> receiver().getSatellitesFlow().getValue());
    }

    @Test
    public void satelliteIniChoosesTheSystemsAskedFor() throws Exception {
        TestApp.grantPermissions();
        TestApp.appFolder().mkdirs();
        // The values use several spellings of true and false, to exercise how the file is parsed.
        Files.writeString(new File(TestApp.appFolder(), "Satellite.ini").toPath(), "[SATELLITES]\nGPS=false\nGLONASS=no\n"
                + "GALLILEO=yes\nQZSS=1\nBeiDou=Y\nSBAS=y\nIRNSS=Yes\nInvisible=no\nGroupBySystems=true\n");
        startConnected();
        TestApp.open(activity, R.id.SkyplotFragment);
        ListView table = activity.findViewById(R.id.listSatellites);
        // Six children means five rows after the skipped first child.
        TestApp.idleUntil(() -> table.getChildCount() == 6);
        List<String> systems = new ArrayList<>();
        for (int i = 1; i < 6; i++) systems.add(text(table.getChildAt(i), R.id.textNum));
        // SBAS numbers run past 127.
        assertEquals(List.of("GPS 5", "GPS 12", "GAL 7", "SBAS 136", "BDU 21"), systems);
        // Expected rows and subscriptions cover GPS together with Galileo, SBAS and BeiDou, in the
        // order GPS, GAL, SBAS, BDU.
        assertTrue(standIn.received.containsAll(List.of("%EM_MSG%em,,jps/GS", "%EM_MSG%em,,jps/ES", "%EM_MSG%em,,jps/WS", "%EM_MSG%em,,jps/CS")));
        // No command matching this pattern may have been sent, whatever the other keys in the file
        // ask for.
        assertFalse(standIn.received.stream().anyMatch(c -> c.matches(".*jps/(NS|QS|Is|[a-z]s)")));
    }

    /** Where the skyplot's icon of a satellite at this elevation and azimuth goes: the horizon at radius, north up. */
    private static String at(int icon, float x, float y, float radius, int elevation, int azimuth) {
        // Distance from the centre falls linearly from the radius at elevation 0 to zero at
        // elevation 90. Azimuth is measured clockwise from up, so sin moves right and cos moves
        // up, which is a subtraction on screen.
        double distance = (90 - elevation) * radius / 90, angle = Math.toRadians(azimuth);
        return String.format(Locale.US, "%d %.1f %.1f", icon, x + distance * Math.sin(angle), y - distance * Math.cos(angle));
    }
}
