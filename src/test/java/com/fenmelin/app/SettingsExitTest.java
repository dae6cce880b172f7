package com.fenmelin.app;

import static com.fenmelin.app.TestApp.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import app.antenna.AntennaEntry;
import app.antenna.AntennaSettings;
import app.rtk.ConnectionState;
import app.rtk.RtkReceiver;
import app.session.SessionViewModel;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;

import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import receiver.ReceiverStandIn;

/** The antenna, survey settings and exit screens, with their settings files and the receiver stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsExitTest {
    private Context context;
    private ReceiverStandIn standIn;
    private MainActivity activity;


    @Before
    public void application() {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void closeTheLinks() throws Exception {
        receiver().close();
        if (standIn != null) standIn.close();
    }

    private static RtkReceiver receiver() {
        return SessionViewModel.getSession().receiver;
    }

    private void start() throws Exception {
        activity = TestApp.start(TestApp.HOME);
    }

    /** Starts the app with the stand-in, of this model, saved as the last receiver: the home screen connects to it. */
    private void startConnected(String model) throws Exception {
        // The port passed here is 0, and the port actually used is read back through port() when
        // the connection is saved below.
        if (standIn == null) standIn = ReceiverStandIn.start(0, "admin", "1234", 55.7512, 37.6184, 150.0, model);
        standIn.params.put("/par/rcv/model", model);
        // commit() writes synchronously, so the saved network connection is in place before
        // start() runs and the home screen connects to it.
        context.getSharedPreferences("Connection", 0).edit().putString("ConnectionMethod", "NETWORK")
                .putString("NetworkAddress", "127.0.0.1").putInt("NetworkPort", standIn.port())
                .putString("Login", "admin").putString("Password", "1234").commit();
        start();
        // The connect counts as done once the receiver reports the model set above; writing
        // model.equals(...) copes with a null model before then.
        TestApp.idleUntil(() -> model.equals(receiver().getReceiverModel()));
    }

    /** A home tile, tapped while the home screen is the current one. */
    private void homeTile(int position) {
        // Pops back to the home destination first, so the tap reaches the home grid even when
        // another screen is open; the tile index is passed as both position and id.
        TestApp.nav(activity).popBackStack(R.id.FirstFragment, false);
        home.binding.gridview.performItemClick(null, position, position);
        TestApp.idle();
    }

    private int currentScreen() {
        return TestApp.nav(activity).getCurrentDestination().getId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void setText(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    private void select(int id, int position) {
        spinner(id).setSelection(position);
        TestApp.idle();
    }

    private void back() {
        activity.onBackPressed();
        TestApp.idle();
    }

    /** The toolbar's Up arrow. */
    private void up() {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        TestApp.idle();
    }

    private static String read(String name) throws Exception {
        return Files.readString(new File(TestApp.appFolder(), name).toPath());
    }

    private static void write(String name, String text) throws Exception {
        TestApp.grantPermissions();
        TestApp.appFolder().mkdirs();
        Files.writeString(new File(TestApp.appFolder(), name).toPath(), text);
    }

    /** Leaving (leave: Back or Up) is refused with the message: the screen stays. */
    private void assertRefused(Runnable leave, int message, int screen) {
        leave.run();
        // Only the latest toast is compared, so refusals checked one after another are told apart
        // by their different messages.
        assertEquals(context.getString(message), ShadowToast.getTextOfLatestToast());
        assertEquals(screen, currentScreen());
    }

    @Test
    public void antennaShowsTheStoredOneSavesOnLeavingAndComesBackAfterARestart() throws Exception {
        start();
        TestApp.open(activity, R.id.AntennaFragment);
        // These are the defaults before any antenna.ini exists: the first catalogue choice, a
        // vertical height, and both values shown with three decimals.
        assertEquals("Triumph-3", spinner(R.id.spinnerAntennaID).getSelectedItem());
        assertEquals(context.getString(R.string.string_vertical), spinner(R.id.spinnerAntennaHeightType).getSelectedItem());
        assertEquals("0.000", text(R.id.editAntennaHeight));
        assertEquals("0.000", text(R.id.editAntennaVerticalOffset));

        // Position 1 of the height type is slant, which the ini stores as AntennaIsSlant=1.
        select(R.id.spinnerAntennaID, 5);
        select(R.id.spinnerAntennaHeightType, 1);
        setText(R.id.editAntennaHeight, "1.5");
        setText(R.id.editAntennaVerticalOffset, "0.2");
        // Leaving the screen is what saves: Back writes antenna.ini and sets the receiver's height
        // offset.
        back();
        assertFalse(currentScreen() == R.id.AntennaFragment);
        assertEquals("[Antenna]\nAntennaID=JAVGISMORE      NONE\nAntennaHeight=1.5\nAntennaIsSlant=1\nAntennaVerticalOffset=0.2\n\n",
                read("antenna.ini"));
        // GisMore: a slant height of 1.5 over its radius 0.056, less its L2 offset, plus its height and the vertical offset.
        double height = Math.sqrt(1.5 * 1.5 - 0.056 * 0.056) - 0.0355 + 0.0668 + 0.2;
        // With these values the offset is about 1.4990 − 0.0355 + 0.0668 + 0.2 ≈ 1.7303.
        assertEquals(height, receiver().getHeightOffset(), 1e-9);

        // A new start must load the offset from antenna.ini again, and the screen shows the stored
        // height and offset with three decimals.
        start();
        assertEquals(height, receiver().getHeightOffset(), 1e-9);
        TestApp.open(activity, R.id.AntennaFragment);
        assertEquals("GisMore", spinner(R.id.spinnerAntennaID).getSelectedItem());
        assertEquals(context.getString(R.string.string_slant), spinner(R.id.spinnerAntennaHeightType).getSelectedItem());
        assertEquals("1.500", text(R.id.editAntennaHeight));
        assertEquals("0.200", text(R.id.editAntennaVerticalOffset));
    }

    /** Each catalogue antenna is found by its id, the short one padded, and gives the receiver its own height. */
    @Test
    public void eachAntennaIsFoundByItsIdWithItsOwnHeight() throws Exception {
        start();
        // Each pair is an id and that antenna's own height. The first id is shorter than the
        // 20-character others. With a vertical 1.5 and no offset, the first gives 1.5 + 0.05025 =
        // 1.55025.
        for (Object[] antenna : new Object[][] {{"JAVTRIUMPH_3NR", 0.05025}, {"JAVGRANT_G5T+GP JVGR", 0.0402}, {"JNSMAXOR        NONE", 0.0879}}) {
            // The antenna is set straight on the session rather than through the screen, so only
            // the id lookup and the height sum are exercised.
            SessionViewModel.getSession().setAntenna(new AntennaSettings((String) antenna[0], 1.5, false, 0.0));
            assertEquals(1.5 + (double) antenna[1], receiver().getHeightOffset(), 1e-9);
        }
    }

    @Test
    public void surveySettingsShowSaveOnLeavingAndComeBackAfterARestart() throws Exception {
        start();
        // Index 10 is the Settings tile in the home grid's order.
        homeTile(10);
        assertEquals(R.id.SurveySettingsFragment, currentScreen());
        assertEquals("10", text(R.id.editOccupationTime));
        assertEquals(context.getString(R.string.use_fix_only), spinner(R.id.spinnerEpochFilter).getSelectedItem());

        setText(R.id.editOccupationTime, "25");
        // Spinner position 1 is fix or float; it is stored as EpochFilter=2, one more than the
        // position.
        select(R.id.spinnerEpochFilter, 1);
        // Up saves, just as Back does on the antenna screen.
        up();
        assertFalse(currentScreen() == R.id.SurveySettingsFragment);
        assertEquals("[SurveySettings]\nOccupationTime=25\nEpochFilter=2\n\n", read("survey_settings.ini"));

        start();
        homeTile(10);
        assertEquals("25", text(R.id.editOccupationTime));
        assertEquals(context.getString(R.string.use_fix_or_float), spinner(R.id.spinnerEpochFilter).getSelectedItem());
    }

    /** A stored antenna the catalogue lacks shows the first one; each bad value is refused with its message, and nothing is saved. */
    @Test
    public void badAntennaValuesAndOccupationTimesAreRefused() throws Exception {
        // An id the catalogue lacks. The screen falls back to the first entry, while the session
        // keeps this id because no save succeeds.
        String stored = "[Antenna]\nAntennaID=NOSUCH_ANT      NONE\nAntennaHeight=1.2\nAntennaIsSlant=0\nAntennaVerticalOffset=0.0\n\n";
        write("antenna.ini", stored);
        start();
        // An entry with an empty id is appended to the session's catalogue after start, giving the
        // screen a choice it has to refuse.
        AntennaEntry unlisted = new AntennaEntry();
        unlisted.id = "";
        unlisted.name = "Unlisted";
        SessionViewModel.getSession().antennaTable.antennas.add(unlisted);
        TestApp.open(activity, R.id.AntennaFragment);
        assertEquals("Triumph-1", spinner(R.id.spinnerAntennaID).getSelectedItem());
        assertEquals("1.200", text(R.id.editAntennaHeight));
        // This height is far above any accepted height, so the height check refuses it before any
        // slant check applies.
        setText(R.id.editAntennaHeight, "10000.5");
        assertRefused(this::back, R.string.wrong_antenna_height, R.id.AntennaFragment);
        select(R.id.spinnerAntennaID, 5);
        select(R.id.spinnerAntennaHeightType, 1);
        // A slant of 0.05 is shorter than this antenna's 0.056 radius. Then 0.05² − 0.056² is
        // negative, so no vertical height can be derived.
        setText(R.id.editAntennaHeight, "0.05");
        assertRefused(this::back, R.string.wrong_slant_height, R.id.AntennaFragment);
        // Position 8 is expected to be refused for its id; a valid height is set next so that only
        // the id fails.
        select(R.id.spinnerAntennaID, 8);
        setText(R.id.editAntennaHeight, "1.5");
        assertRefused(this::back, R.string.wrong_antenna_id, R.id.AntennaFragment);
        // None of the three refusals wrote the file or changed the session's antenna.
        assertEquals(stored, read("antenna.ini"));
        assertEquals("NOSUCH_ANT      NONE", SessionViewModel.getSession().antenna.antennaId);
        assertEquals(1.2, SessionViewModel.getSession().antenna.height, 0);

        homeTile(10);
        setText(R.id.editOccupationTime, "ten");
        assertRefused(this::up, R.string.wrong_occupation_time, R.id.SurveySettingsFragment);
        assertEquals(10, SessionViewModel.getSession().surveySettings.occupationTime);
        // A refused Up writes no survey_settings.ini at all, because none existed before.
        assertFalse(new File(TestApp.appFolder(), "survey_settings.ini").exists());
    }

    private CheckBox box(int id) {
        return activity.findViewById(id);
    }

    /** Save on the exit screen: the app ends. */
    private void save() {
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        TestApp.idleUntil(activity::isFinishing);
    }

    /** The link the app held is closed: its read loop has ended and its socket is closed. */
    private static void assertLinkClosed(Socket socket, Job readLoop) {
        // Waits for the read loop to finish before looking at the socket and connection state.
        TestApp.idleUntil(readLoop::isCompleted);
        assertTrue(socket.isClosed());
        assertNull(receiver().getTcpSocket());
        assertEquals(ConnectionState.DISCONNECTED, receiver().getConnectionState().getValue());
    }

    /** The job that runs the receiver's read loop. */
    private static Job readLoop() throws Exception {
        // Reads the private field connectJob by reflection, so renaming that field in RtkReceiver
        // breaks these tests.
        Field field = RtkReceiver.class.getDeclaredField("connectJob");
        field.setAccessible(true);
        return (Job) field.get(receiver());
    }

    @Test
    public void exitShowsTheStoredChoicesResetsTheRadioPowersTheReceiverOffAndEnds() throws Exception {
        // The stored choices are radio n and receiver y, and they must show as the boxes' checked
        // states.
        write("exit.ini", "[Exit]\nTurnOffRadio=n\nTurnOffReceiver=y\n\n");
        startConnected("TRIUMPH3");
        // The receiver has been a radio base: modem a on, corrections going out of its port.
        standIn.params.put("/par/modem/a/mode", "uhf");
        standIn.params.put("/par/out/dev/mdm/a:on", "{rtcm3/1077={1.00}}");
        // The socket and the job are taken before exit, so they can still be checked after the
        // receiver has dropped them.
        Socket socket = receiver().getTcpSocket();
        Job loop = readLoop();
        homeTile(12);
        assertEquals(R.id.ExitFragment, currentScreen());
        assertTrue(box(R.id.checkTurnOffRadio).isEnabled() && box(R.id.checkTurnOffReceiver).isEnabled());
        assertFalse(box(R.id.checkTurnOffRadio).isChecked());
        assertTrue(box(R.id.checkTurnOffReceiver).isChecked());

        // Checks the radio box, so both boxes are checked when saving.
        box(R.id.checkTurnOffRadio).performClick();
        save();
        assertEquals("[Exit]\nTurnOffRadio=y\nTurnOffReceiver=y\n\n", read("exit.ini"));
        // Turning the radio off sets the modem mode to off and empties the port's output list. For
        // this model, turning the receiver off sets the position mode and power, and never sleep.
        assertEquals("off", standIn.params.get("/par/modem/a/mode"));
        assertEquals("{}", standIn.params.get("/par/out/dev/mdm/a:on"));
        assertEquals("sp", standIn.params.get("/par/pos/mode/cur"));
        assertEquals("off", standIn.params.get("/par/power"));
        assertNull(standIn.params.get("/par/sleep"));
        assertLinkClosed(socket, loop);
    }

    @Test
    public void withNoReceiverTheChoicesStayOtherModelsSleepAndUncheckedBoxesOnlyCloseTheLink() throws Exception {
        write("exit.ini", "[Exit]\nTurnOffRadio=y\nTurnOffReceiver=y\n\n");
        start();
        homeTile(12);
        // With no receiver, both boxes are disabled and shown unchecked, whatever exit.ini says.
        assertFalse(box(R.id.checkTurnOffRadio).isEnabled() || box(R.id.checkTurnOffRadio).isChecked());
        assertFalse(box(R.id.checkTurnOffReceiver).isEnabled() || box(R.id.checkTurnOffReceiver).isChecked());
        save();
        // The disabled, unchecked boxes are not written back, so exit.ini keeps both y.
        assertEquals("[Exit]\nTurnOffRadio=y\nTurnOffReceiver=y\n\n", read("exit.ini"));

        startConnected("TRIUMPH2");
        Socket socket = receiver().getTcpSocket();
        Job loop = readLoop();
        homeTile(12);
        // Unchecks the radio box, leaving only the receiver box checked.
        box(R.id.checkTurnOffRadio).performClick();
        save();
        // This model is put to sleep instead of powered off, and with the radio box off no
        // position mode is set.
        assertEquals("on", standIn.params.get("/par/sleep"));
        assertNull(standIn.params.get("/par/power"));
        assertNull(standIn.params.get("/par/pos/mode/cur"));
        assertLinkClosed(socket, loop);

        // Removed before the third connect, which must send no set command at all.
        standIn.params.remove("/par/sleep");
        startConnected("TRIUMPH3");
        socket = receiver().getTcpSocket();
        loop = readLoop();
        int sent = standIn.received.size();
        homeTile(12);
        // The radio was saved as n by the second exit; unchecking the receiver box now leaves both
        // off.
        box(R.id.checkTurnOffReceiver).performClick();
        save();
        assertEquals("[Exit]\nTurnOffRadio=n\nTurnOffReceiver=n\n\n", read("exit.ini"));
        assertLinkClosed(socket, loop);
        assertTrue(standIn.received.subList(sent, standIn.received.size()).stream().noneMatch(line -> line.contains("set,")));
    }
}
