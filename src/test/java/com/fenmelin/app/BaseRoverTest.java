/*
 * Robolectric tests that drive the RTK base and rover screens through their views, menus and
 * dialogs against a ReceiverStandIn and a CasterStandIn. They check the receiver parameters
 * written, the toasts, the progress and error dialogs, and the project's rtk_bases.txt. Both
 * servers start before each test, and teardown closes the session receiver before closing them.
 * Most tests begin with startOn: it records the receiver as the last one, starts home, waits for
 * CONNECTED and opens the screen. The small helpers wrap one view action in TestApp.idle, so
 * posted work runs before the next assertion.
 */
package com.fenmelin.app;

import static com.fenmelin.app.TestApp.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.rtk.ConnectionState;
import app.rtk.RtkReceiver;
import app.rtk.SurveyResult;
import app.session.SessionViewModel;

import caster.CasterStandIn;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import receiver.ReceiverLink;
import receiver.ReceiverStandIn;

/** The RTK base and rover screens of the open project, with the receiver stand-in (and a caster stand-in for NTRIP). */
@RunWith(RobolectricTestRunner.class)
public class BaseRoverTest {
    private ReceiverStandIn standIn;
    private CasterStandIn caster;
    private MainActivity activity;

    @Before
    public void startTheStandIns() throws Exception {
        // Port 0 is passed and the real port is read back through port(). The latitude 55.7512
        // gives the expected 55°45'4.3200": 0.7512 × 60 = 45.072', and 0.072 × 60 = 4.32".
        standIn = ReceiverStandIn.start(0, "admin", "1234", 55.7512, 37.6184, 150.0, "TRIUMPH3", "GS:5:45:120:44", "NS:3:38:80:42");
        // Solution type 4 is RTK fixed in SolutionTypes, so the receiver starts with a usable
        // solution. Tests set it to 0 when solutions must be ignored.
        standIn.params.put(ReceiverLink.SOLUTION_TYPE, "4");
        caster = CasterStandIn.start(0, Path.of("stubs/ntrip/sourcetable.txt"));
    }

    @After
    public void stopTheStandIns() throws Exception {
        // The receiver is reached through the static SessionViewModel.getSession() rather than the
        // activity, so it is closed explicitly, before the servers it talks to.
        receiver().close();
        standIn.close();
        caster.close();
    }

    private static RtkReceiver receiver() {
        return SessionViewModel.getSession().receiver;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The app started with the stand-in as its last receiver, connected, on this screen. */
    private void startOn(int screen) throws Exception {
        TestApp.lastReceiver(standIn.port());
        activity = TestApp.start(TestApp.HOME);
        // Waiting for CONNECTED first means the reads the screen makes when it opens find the
        // receiver connected.
        TestApp.idleUntil(() -> receiver().getConnectionState().getValue() == ConnectionState.CONNECTED);
        TestApp.open(activity, screen);
    }

    private int current() {
        return TestApp.nav(activity).getCurrentDestination().getId();
    }

    private TextView text(int field) {
        // Each form field is an outer view whose editable text is its vET child, so callers pass
        // the outer id.
        return activity.findViewById(field).findViewById(R.id.vET);
    }

    private String field(int field) {
        return text(field).getText().toString();
    }

    private void tap(int field) {
        text(field).performClick();
        TestApp.idle();
    }

    private void type(int field, String value) {
        text(field).setText(value);
    }

    private void save() {
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        TestApp.idle();
    }

    private void choose(int which) {
        // Clicks an item of the latest dialog, which must be an AlertDialog; fill passes 0 for
        // Radio and 1 for NTRIP.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
        TestApp.idle();
    }

    /** Types the base position on its form and saves it. */
    private void basePosition(String lat, String lon, String height) {
        tap(R.id.positionField);
        type(R.id.latTextField, lat);
        type(R.id.lonTextField, lon);
        type(R.id.altTextField, height);
        save();
    }

    /** Taps a row of the profile list on screen. */
    private void row(int position) {
        RecyclerView list = activity.findViewById(R.id.projectRV);
        // The list must be measured and laid out by hand, or it binds no view holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApp.idle();
    }

    /** A new profile from the Radio (0) / NTRIP (1) choice: the fields typed in pairs (field id, text), then Save. */
    private void fill(int kind, Object... fields) {
        choose(kind);
        // The fields come as (id, text) pairs, so an odd count throws on fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) type((Integer) fields[i], (String) fields[i + 1]);
        save();
    }

    /** A new base profile from the correction source's Radio/NTRIP choice, selected in the base profile list. */
    private void baseProfile(int kind, Object... fields) {
        // The first tap opens the Radio/NTRIP choice that fill answers. The second tap, back on
        // the base form, opens the profile list. Its last row, the new profile, is tapped and the
        // form saved.
        tap(R.id.corrSourceField);
        fill(kind, fields);
        tap(R.id.corrSourceField);
        RecyclerView list = activity.findViewById(R.id.projectRV);
        row(list.getAdapter().getItemCount() - 1);
        save();
    }

    private void press(int button) {
        TestApp.click(activity, button);
    }

    /** Waits for this toast, the last one shown. */
    private void toast(int message) {
        // Only the latest toast is compared, so a later toast hides an earlier one that was never
        // checked.
        TestApp.idleUntil(() -> string(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits (a minute at most: the rover waits 45 s for corrections) for the error dialog of a start that failed, and gives its message. */
    private String error() throws InterruptedException {
        // The 60 s limit is longer than the rover's 45 s wait for corrections, so the
        // no-corrections error arrives within it.
        long end = System.currentTimeMillis() + 60_000;
        // ProgressDialog extends AlertDialog, so progress dialogs are excluded explicitly. The
        // loop ends only on a showing AlertDialog that is not one.
        while (!(ShadowDialog.getLatestDialog() instanceof AlertDialog) || ShadowDialog.getLatestDialog() instanceof ProgressDialog
                || !ShadowDialog.getLatestDialog().isShowing()) {
            assertTrue(System.currentTimeMillis() < end);
            TestApp.idle();
            Thread.sleep(50);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.setup_error), shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        // Dismissed so that a later call can't return this same dialog at once.
        dialog.dismiss();
        return message;
    }

    /** The messages the progress dialogs have shown, in order. */
    private static List<String> progress() {
        // ShadowDialog keeps every dialog shown in the test, so this list grows across starts.
        // Callers check for membership or look at the last entry.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog)
                .map(d -> shadowOf((AlertDialog) d).getMessage().toString()).toList();
    }

    private static List<String> stations() throws Exception {
        // rtk_bases.txt in project1 holds the recorded base stations; a missing file counts as
        // none.
        File file = new File(TestApp.appFolder(), "project1/rtk_bases.txt");
        return file.exists() ? Files.readAllLines(file.toPath()) : List.of();
    }

    private String param(String path) {
        return standIn.params.get(path);
    }

    /** The stand-in's values of these parameters, each named under dir. */
    private List<String> params(String dir, String... names) {
        return Arrays.stream(names).map(name -> param(dir + name)).toList();
    }

    /** Waits for two more epochs from the receiver. */
    private static void twoEpochs() {
        // Each round waits for a new SurveyResult object, compared by identity, so the loop spans
        // two fresh epochs.
        for (int i = 0; i < 2; i++) {
            SurveyResult last = receiver().getSolutionFlow().getValue();
            TestApp.idleUntil(() -> receiver().getSolutionFlow().getValue() != last);
        }
    }

    /** Waits for the next satellite list from the receiver. */
    private static void satellites() {
        // Compared by identity, so any new list object counts, even one with equal content.
        Object last = receiver().getSatellitesFlow().getValue();
        TestApp.idleUntil(() -> receiver().getSatellitesFlow().getValue() != last);
    }

    private String button(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theBaseScreenReadsTheReceiversBaseEachTimeItOpensAndLeadsToTheAntennaScreen() throws Exception {
        activity = TestApp.start(TestApp.HOME);
        TestApp.open(activity, R.id.BaseSetupFragment);
        // Before any receiver connects, the position shows zero latitude, longitude and height in
        // degrees, minutes and seconds with four decimals.
        assertEquals("00°0'0.0000\"N\r\n000°0'0.0000\"E\r\n0.000", field(R.id.positionField));
        TestApp.connectReceiver(activity, standIn.port());
        TestApp.backHome();
        // The antenna values change between visits; the expected texts show that the screen
        // rereads them each time it opens.
        standIn.params.putAll(Map.of("/par/ref/ant/id", "JAVTRIUMPH_3A   NONE", "/par/ref/ant/arpoffs/height", "1.5"));
        TestApp.open(activity, R.id.BaseSetupFragment);
        // The antenna text is the id, a space and the ARP height, then the vertical height after
        // CRLF.
        TestApp.idleUntil(() -> field(R.id.antennaField).equals("JAVTRIUMPH_3A   NONE 1.5\r\nVertical Height: 0.0"));
        // The antenna reference point, less the antenna height.
        assertEquals("55°45'4.3200\"N\r\n037°37'6.2400\"E\r\n148.500", field(R.id.positionField));
        tap(R.id.antennaField);
        assertEquals(R.id.AntennaFragment, current());

        TestApp.backHome();
        standIn.params.put("/par/ref/ant/arpoffs/height", "2.0");
        TestApp.open(activity, R.id.BaseSetupFragment);
        // With the height now 2.0, the position reads 150 − 2.0 = 148.000.
        TestApp.idleUntil(() -> field(R.id.positionField).endsWith("148.000"));
        assertEquals("JAVTRIUMPH_3A   NONE 2.0\r\nVertical Height: 0.0", field(R.id.antennaField));

        // A receiver with no antenna height answers with empty text: no height.
        TestApp.backHome();
        standIn.params.put("/par/ref/ant/arpoffs/height", "");
        TestApp.open(activity, R.id.BaseSetupFragment);
        // An empty height subtracts nothing, leaving the receiver's full 150.000.
        TestApp.idleUntil(() -> field(R.id.positionField).endsWith("150.000"));
    }

    @Test
    public void theBasePositionIsTypedOrFollowsTheReceiversValidSolutionUntilStopped() throws Exception {
        startOn(R.id.BaseSetupFragment);
        TestApp.idleUntil(() -> field(R.id.positionField).endsWith("150.000"));
        basePosition("55.5", "37.25", "120.5");
        assertEquals(R.id.BaseSetupFragment, current());
        // 55.5° is 55°30' and 37.25° is 37°15'; the longitude is padded to three degree digits.
        assertEquals("55°30'0.0000\"N\r\n037°15'0.0000\"E\r\n120.500", field(R.id.positionField));
        // A longitude that is not a number keeps the position form open with a wrong_coordinates
        // toast instead of saving.
        basePosition("55.5", "east", "120.5");
        assertEquals(string(R.string.wrong_coordinates), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.BasePositionSetupFragment, current());

        // The satellites are on, as their screen turns them on; the receiver has no position yet.
        receiver().requestSatellites();
        standIn.params.put(ReceiverLink.SOLUTION_TYPE, "0");
        standIn.moveTo(56.1, 38.2, 130.0);
        press(R.id.buttonReadFromReceiver);
        assertEquals(string(R.string.stop_reading_from_receiver), button(R.id.buttonReadFromReceiver));
        twoEpochs();
        TestApp.idle();
        // After two epochs of type 0 the typed "east" is still there, so positions with no
        // solution are ignored.
        assertEquals("east", field(R.id.lonTextField));
        // Standalone (1) is enough to be taken: 38.2° becomes 038°12'0.0000"E.
        standIn.params.put(ReceiverLink.SOLUTION_TYPE, "1");
        TestApp.idleUntil(() -> field(R.id.lonTextField).equals("038°12'0.0000\"E"));
        // A second move checks that the form keeps following the receiver while reading is on.
        standIn.moveTo(56.2, 38.2, 131.0);
        TestApp.idleUntil(() -> field(R.id.latTextField).equals("56°12'0.0000\"N"));

        press(R.id.buttonReadFromReceiver);
        assertEquals(string(R.string.read_from_receiver), button(R.id.buttonReadFromReceiver));
        // The satellites go on; the positions stop.
        satellites();
        // Two satellite lists pass while the solution flow keeps the same object, so stopping the
        // reading also stops position updates.
        SurveyResult last = receiver().getSolutionFlow().getValue();
        satellites();
        assertSame(last, receiver().getSolutionFlow().getValue());

        // Reading stops with the screen.
        press(R.id.buttonReadFromReceiver);
        save();
        // The receiver's solution is the mark, below the rover's antenna.
        assertEquals(String.format(Locale.US, "56°12'0.0000\"N\r\n038°12'0.0000\"E\r\n%.3f", 131 - receiver().getHeightOffset()),
                field(R.id.positionField));
        // Reading was switched on again just before the save, yet the reopened form shows
        // read_from_receiver: the reading didn't outlive the form.
        tap(R.id.positionField);
        assertEquals(string(R.string.read_from_receiver), button(R.id.buttonReadFromReceiver));
    }

    @Test
    public void aRadioBaseStartsAtTheBasePositionWithTheSelectedProfileAndStops() throws Exception {
        // The ARP height is set before connecting, so the form shows 1.5 and the start raises the
        // base by it.
        standIn.params.put("/par/ref/ant/arpoffs/height", "1.5");
        startOn(R.id.BaseSetupFragment);
        TestApp.idleUntil(() -> field(R.id.antennaField).startsWith("STANDIN_ANT 1.5"));
        // With no base profile selected, the start only toasts select_base_settings.
        press(R.id.startBaseButton);
        toast(R.string.select_base_settings);

        baseProfile(0, R.id.patternNameField, "Radio base", R.id.frequencyField, "450.125");
        // Name, frequency and power show on separate lines; 1W appears though no power was typed.
        assertEquals("Radio base\r\n450.125\n1W", field(R.id.corrSourceField));
        basePosition("55.5", "37.25", "120.5");
        press(R.id.startBaseButton);
        toast(R.string.rtk_base_started);
        // The modem's state as the receiver reported it.
        assertTrue(progress().contains(string(R.string.uhf_mode) + " ready"));
        assertEquals(string(R.string.base_setup_finished), progress().get(progress().size() - 1));
        // The antenna reference point: the base position raised by the antenna height.
        assertEquals("{W84,N55d30m0.000000s,E037d15m0.000000s,122.00000}", param("/par/ref/arp/gps/geo"));
        // The ARP checked above is 120.5 + 1.5 = 122.0. Here the antenna id, height and setup are
        // written to the receiver.
        assertEquals(List.of("STANDIN_ANT", "1.5", "0"), params("/par/ref/ant/", "id", "arpoffs/height", "setup"));
        // 450.125 MHz is written in hertz as 450125000, with power 30 and protocol simtx, neither
        // of them typed.
        assertEquals(List.of("450125000", "30", "simtx", "uhf"), params("/par/modem/a/", "uhf/link/freq", "uhf/link/pwr", "uhf/link/prot", "curmode"));
        assertTrue(param("/par/out/dev/mdm/a:on").contains("rtcm3/1006={10.00}"));
        assertTrue(receiver().getUhfCurrentBytes() > 0);
        // One station line: the typed degrees, their formatted texts, the antenna id and height,
        // then the degrees again. The stored height is the typed 120.5, not 122.
        assertEquals(List.of(",0,55.5,37.25,120.5,55°30'0.0000\"N,037°15'0.0000\"E,120.500,STANDIN_ANT,1.5,,55.5,37.25,120.5"), stations());

        press(R.id.stopBaseButton);
        toast(R.string.rtk_base_stopped);
        // Stopping switches the modem off, empties its output and sets the position mode back to
        // sp.
        assertEquals(List.of("off", "{}", "sp"), params("/par/", "modem/a/curmode", "out/dev/mdm/a:on", "pos/mode/cur"));
    }

    @Test
    public void anNtripBaseServesItsCasterAndAStartThatFailsKeepsNoStation() throws Exception {
        startOn(R.id.BaseSetupFragment);
        TestApp.idleUntil(() -> field(R.id.positionField).endsWith("150.000"));
        String port = String.valueOf(caster.port());
        // The comma in the password checks that it reaches the receiver parameter unchanged.
        baseProfile(1, R.id.profileNameField, "Caster base", R.id.addressField, "127.0.0.1", R.id.portField, port,
                R.id.mountList, "BASE1", R.id.usernameField, "surveyor", R.id.passwordField, "s3,cret");
        press(R.id.startBaseButton);
        toast(R.string.rtk_base_started);
        // The name parameter stays empty, the mode is ntrips and the state must read connected.
        assertEquals(List.of("", "127.0.0.1", port, "surveyor", "s3,cret", "BASE1", "ntrips", "connected"),
                params("/par/net/tcpcl/", "ntrips/name", "ntrips/addr", "ntrips/port", "ntrips/user", "ntrips/passwd", "ntrips/mountpt", "mode", "state"));
        assertTrue(param("/par/out/dev/tcpcl/a:on").contains("rtcm3/1006={10.00}"));
        assertEquals(1, stations().size());

        // With the caster closed, the next start fails with internet_is_not_activated.
        caster.close();
        press(R.id.startBaseButton);
        assertEquals(string(R.string.internet_is_not_activated), error());
        // With the receiver closed as well, the start reports receiver_not_connected instead.
        standIn.close();
        press(R.id.startBaseButton);
        assertEquals(string(R.string.receiver_not_connected), error());
        // Failed starts add no line, so only the station from the good start remains.
        assertEquals(1, stations().size());
        press(R.id.stopBaseButton);
        // With the receiver gone, stopping gives rtk_base_not_stopped.
        toast(R.string.rtk_base_not_stopped);
    }

    @Test
    public void aRadioRoverStartsOnceCorrectionsComeInAndStops() throws Exception {
        startOn(R.id.RoverSetupListFragment);
        // With no rover profile active, the start only toasts select_rover_settings.
        press(R.id.startRoverButton);
        toast(R.string.select_rover_settings);
        TestApp.click(activity, R.id.buttonAddFab);
        fill(0, R.id.patternNameField, "Radio rover", R.id.frequencyField, "438.0");
        press(R.id.startRoverButton);
        toast(R.string.rtk_rover_started);
        assertTrue(progress().containsAll(List.of(string(R.string.uhf_mode) + " ready", string(R.string.wait_corrections))));
        // 438.0 MHz becomes 438000000 Hz; the modem input is rtcm3, and the position mode is pd
        // with delay.
        assertEquals(List.of("438000000", "simrx", "uhf", "rtcm3", "pd", "delay"), params("/par/", "modem/a/uhf/link/freq",
                "modem/a/uhf/link/prot", "modem/a/curmode", "dev/mdm/a/imode", "pos/mode/cur", "pos/pd/mode"));

        press(R.id.stopRoverButton);
        toast(R.string.rtk_rover_stopped);
        // Stopping switches the modem off, returns its input to cmd and the position mode to sp.
        assertEquals(List.of("off", "cmd", "sp"), params("/par/", "modem/a/curmode", "dev/mdm/a/imode", "pos/mode/cur"));
    }

    @Test
    public void anNtripRoverTakesCorrectionsFromItsCastersMountPointOrSaysNoneCame() throws Exception {
        startOn(R.id.RoverSetupListFragment);
        TestApp.click(activity, R.id.buttonAddFab);
        String port = String.valueOf(caster.port());
        fill(1, R.id.profileNameField, "Caster rover", R.id.addressField, "127.0.0.1", R.id.portField, port,
                R.id.mountList, "MOUNT1", R.id.usernameField, "surveyor", R.id.passwordField, "pa,ss");
        TestApp.idleUntil(() -> current() == R.id.RoverSetupListFragment);
        press(R.id.startRoverButton);
        toast(R.string.rtk_rover_started);
        // The rover uses mode ntrip rather than the base's ntrips, and extrap rather than the
        // radio rover's delay.
        assertEquals(List.of("", "127.0.0.1", port, "surveyor", "pa,ss", "MOUNT1", "ntrip", "rtcm3", "extrap"),
                params("/par/", "net/tcpcl/ntrip/name", "net/tcpcl/ntrip/addr", "net/tcpcl/ntrip/port", "net/tcpcl/ntrip/user",
                        "net/tcpcl/ntrip/passwd", "net/tcpcl/ntrip/mountpt", "net/tcpcl/mode", "dev/tcpcl/a/imode", "pos/pd/mode"));

        // With no caster, the rover waits its 45 s for corrections in vain.
        caster.close();
        // No corrections arrive within the wait, so the start ends in error_no_corrections.
        press(R.id.startRoverButton);
        assertEquals(string(R.string.error_no_corrections), error());
    }
}
