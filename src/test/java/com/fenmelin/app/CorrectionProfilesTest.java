package com.fenmelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.rtk.NtripRoverSetup;
import app.session.SessionState;
import app.session.SessionViewModel;
import app.survey.ui.ItemAdapter;

import caster.CasterStandIn;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import receiver.ReceiverStandIn;

/** Base and rover correction profiles: their lists, their radio and NTRIP editors, the caster's source table. */
@RunWith(RobolectricTestRunner.class)
public class CorrectionProfilesTest {
    /**
     * The path is relative, so it resolves against the test run's working directory. The
     * mount-point test expects this table's rows to give MOUNT1 and MOUNT2.
     */
    private static final Path TABLE = Path.of("stubs/ntrip/sourcetable.txt");
    private MainActivity activity;
    /**
     * Closers added by caster() and receiver(), closed in insertion order by stopStandIns.
     */
    private final List<AutoCloseable> standIns = new ArrayList<>();

    @After
    public void stopStandIns() throws Exception {
        if (SessionState.instance != null) SessionState.instance.receiver.close();
        for (AutoCloseable standIn : standIns) standIn.close();
    }

    private CasterStandIn caster(Path table) throws Exception {
        // The caster is started on port 0, and the tests read the real port back through port().
        CasterStandIn caster = CasterStandIn.start(0, table);
        // Registering the closer here means @After stops the caster even when an assertion fails
        // first.
        standIns.add(caster::close);
        return caster;
    }

    private Fragment screen() {
        // The fragment now shown inside the nav host. menu() hands context-menu items to it.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int current() {
        return TestApp.nav(activity).getCurrentDestination().getId();
    }

    /** The base screen's correction source: the Radio/NTRIP choice while there are no base profiles, else their list. */
    private void openBaseProfiles() {
        TestApp.open(activity, R.id.BaseSetupFragment);
        // Each form field is a container whose text view has id vET. The click goes to that inner
        // view, the same one text() reads.
        activity.findViewById(R.id.corrSourceField).findViewById(R.id.vET).performClick();
        TestApp.idle();
    }

    private AlertDialog dialog() {
        // A platform AlertDialog; the copy-name dialog is an androidx one and is cast separately
        // in copy().
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void choose(int which) {
        // Item indexes follow the choice dialog's order: 0 is Radio and 1 is NTRIP.
        shadowOf(dialog()).clickOnItem(which);
        TestApp.idle();
    }

    private void press(int button) {
        dialog().getButton(button).performClick();
        TestApp.idle();
    }

    /** The copy's name dialog: the name it offers, then OK with the name given. */
    private String copy(int position, String name) {
        menu(position, R.id.menu_copy);
        // The name prompt is an androidx AlertDialog. Its custom frame holds the EditText as child
        // 0.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // The suggestion is read before it is overwritten; copying "Caster base" offers "Caster
        // base_1".
        String offered = input.getText().toString();
        // A blank name such as " " is refused with a toast, and the list stays unchanged.
        input.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        return offered;
    }

    private TextView text(int field) {
        // The inner vET view, read as a TextView. This works for plain fields and for the
        // drop-downs powerList and mountList.
        return activity.findViewById(field).findViewById(R.id.vET);
    }

    private void type(int field, String value) {
        text(field).setText(value);
    }

    private String field(int field) {
        return text(field).getText().toString();
    }

    private void save() {
        // The save item sits in the activity's toolbar menu, so the shadow clicks it there rather
        // than in a dialog.
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        TestApp.idle();
    }

    /** A new profile: Radio (0) or NTRIP (1) chosen, the fields typed in pairs (field id, text), Save. */
    private void fill(int kind, Object... fields) {
        choose(kind);
        // Arguments are consumed in (id, text) pairs. For example, (R.id.portField, "2101") types
        // 2101 into the port field. An odd count throws ArrayIndexOutOfBoundsException, and a
        // swapped pair throws ClassCastException.
        for (int i = 0; i < fields.length; i += 2) type((Integer) fields[i], (String) fields[i + 1]);
        save();
    }

    /** A new profile from a list's +. */
    private void add(int kind, Object... fields) {
        // The + button opens the same Radio/NTRIP choice that fill() answers.
        TestApp.click(activity, R.id.buttonAddFab);
        fill(kind, fields);
    }

    private ItemAdapter adapter() {
        return (ItemAdapter) ((RecyclerView) activity.findViewById(R.id.projectRV)).getAdapter();
    }

    /** The list's rows, "name|line", the selected one marked with "*". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Each item is a Pair of name and detail line. The selected row, at index
        // selectedPosition, gets a leading "*". For example, a selected radio base shows as
        // "*Radio base|450.125\n1W": frequency, newline, then power.
        for (int i = 0; i < adapter().items.size(); i++) {
            Pair<?, ?> row = (Pair<?, ?>) adapter().items.get(i);
            rows.add((adapter().selectedPosition == i ? "*" : "") + row.getFirst() + "|" + row.getSecond());
        }
        return rows;
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.projectRV);
        // A RecyclerView creates view holders only during layout. Measuring and laying out a
        // 1000x2000 area binds the rows, so findViewHolderForAdapterPosition does not return null
        // for them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int position) {
        // A tap selects the row; the selection is written to Setups/Selected.txt, which selected()
        // reads.
        row(position).performClick();
        TestApp.idle();
    }

    /** The row's context menu item, as a long press offers it. */
    private void menu(int position, int item) {
        // The long press comes first so the menu acts on this row. The item is then handed
        // straight to the fragment as a RoboMenuItem, since no popup menu is shown.
        row(position).performLongClick();
        screen().onContextItemSelected(new RoboMenuItem(item));
        TestApp.idle();
    }

    private String selected(int line) throws Exception {
        return Files.readAllLines(new File(TestApp.appFolder(), "Setups/Selected.txt").toPath()).get(line);
    }

    private static String string(int id) {
        // Resolving the resource text lets assertions follow the app's strings in whatever form
        // they have.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void baseProfilesAreAddedSelectedCopiedAndDeleted() throws Exception {
        activity = TestApp.start();
        openBaseProfiles();
        // With no base profiles yet, the click opens the data-link choice instead of a list.
        assertEquals(string(R.string.datalink_dialog_title), shadowOf(dialog()).getTitle().toString());
        // The first profile is saved straight from the choice dialog. After that, openBaseProfiles
        // shows the list.
        fill(1, R.id.profileNameField, "Caster base", R.id.addressField, "caster.example", R.id.portField, "2101");
        openBaseProfiles();
        add(0, R.id.patternNameField, "Radio base", R.id.frequencyField, "450.125");
        assertEquals(R.id.BaseCorrectionListFragment, current());
        // Rows keep their insertion order. A radio profile saved without choosing a power shows
        // 1W.
        assertEquals(List.of("Caster base|caster.example:2101", "Radio base|450.125\n1W"), rows());

        tap(1);
        assertEquals("Radio base", selected(0));
        assertEquals("Caster base_1", copy(0, " "));
        assertEquals(string(R.string.name_is_empty), ShadowToast.getTextOfLatestToast());
        // The copy is appended at the end, and the selection mark stays on Radio base.
        copy(0, "Copied base");
        assertEquals(List.of("Caster base|caster.example:2101", "*Radio base|450.125\n1W", "Copied base|caster.example:2101"), rows());

        menu(0, R.id.menu_delete);
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("Caster base"));
        // Cancelling the delete keeps both the list and the stored selection.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Radio base", selected(0));
        // Reopening reloads the list, which shows that the cancel left the stored profiles
        // untouched.
        openBaseProfiles();
        assertEquals(List.of("Caster base|caster.example:2101", "*Radio base|450.125\n1W", "Copied base|caster.example:2101"), rows());
        menu(0, R.id.menu_delete);
        // Confirming removes row 0. The "*" follows Radio base to index 0, so the selection is
        // kept by profile, not by position.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("*Radio base|450.125\n1W", "Copied base|caster.example:2101"), rows());
    }

    /** A local port where nothing listens: a caster there refuses the connection. */
    private static String closedPort() throws Exception {
        // Port 0 binds any free port. try-with-resources closes the socket again, so nothing
        // listens on the returned port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return String.valueOf(socket.getLocalPort());
        }
    }

    @Test
    public void roverProfilesKeepTheActiveOneThroughADelete() throws Exception {
        // The NTRIP rover points at a port where nothing listens.
        String port = closedPort();
        activity = TestApp.start();
        TestApp.open(activity, R.id.RoverSetupListFragment);
        add(0, R.id.patternNameField, "Radio rover", R.id.frequencyField, "450.125");
        add(1, R.id.profileNameField, "Caster rover", R.id.addressField, "127.0.0.1", R.id.portField, port);
        // Saving the NTRIP profile needs more than one idle pass before the list is shown, so the
        // test waits for the destination.
        TestApp.idleUntil(() -> current() == R.id.RoverSetupListFragment);
        // The first rover profile is selected on its own. Rover radio rows end after the newline
        // with no power.
        assertEquals(List.of("*Radio rover|450.125\n", "Caster rover|127.0.0.1:" + port), rows());
        tap(1);
        assertEquals("Caster rover", selected(1));
        // Reopening the list re-reads the selection that tap(1) stored.
        TestApp.open(activity, R.id.RoverSetupListFragment);
        assertEquals(List.of("Radio rover|450.125\n", "*Caster rover|127.0.0.1:" + port), rows());
        copy(1, "Copied rover");
        menu(0, R.id.menu_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        // Deleting Radio rover leaves Caster rover selected, now at index 0, with the copy after
        // it.
        assertEquals(List.of("*Caster rover|127.0.0.1:" + port, "Copied rover|127.0.0.1:" + port), rows());
    }

    @Test
    public void radioProfileKeepsItsPowerAndRefusesAFrequencyThatIsNoNumber() throws Exception {
        activity = TestApp.start();
        openBaseProfiles();
        choose(0);
        type(R.id.patternNameField, "Radio base");
        type(R.id.frequencyField, "450.125");
        AutoCompleteTextView power = (AutoCompleteTextView) text(R.id.powerList);
        ListAdapter levels = power.getAdapter();
        // The power drop-down offers these three levels in this order.
        assertEquals(List.of("0.03W", "1W", "2W"), List.of(levels.getItem(0), levels.getItem(1), levels.getItem(2)));
        // setText with filter=false sets the text without filtering, so the adapter keeps all
        // three levels.
        power.setText("2W", false);
        save();
        openBaseProfiles();
        assertEquals(List.of("Radio base|450.125\n2W"), rows());

        // A base radio profile is edited in RadioRoverSetupFragment.
        menu(0, R.id.menu_edit);
        assertEquals(R.id.RadioRoverSetupFragment, current());
        assertEquals("Radio base", field(R.id.patternNameField));
        assertEquals("2W", field(R.id.powerList));
        type(R.id.frequencyField, "451.5");
        save();
        // The edit replaces the row's frequency in place; the name and the 2W power stay.
        assertEquals(List.of("Radio base|451.5\n2W"), rows());

        menu(0, R.id.menu_edit);
        // A comma decimal with a unit suffix is not a number. Save shows the frequency toast and
        // stays in the editor.
        type(R.id.frequencyField, "451,5 MHz");
        save();
        assertEquals(string(R.string.frequency_is_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.RadioRoverSetupFragment, current());
    }

    @Test
    public void ntripBaseProfileIsShownAgainAsTyped() throws Exception {
        activity = TestApp.start();
        openBaseProfiles();
        choose(1);
        // Six NTRIP base fields, including the mount drop-down and the password.
        int[] fields = {R.id.profileNameField, R.id.addressField, R.id.portField, R.id.mountList, R.id.usernameField, R.id.passwordField};
        String[] values = {"Caster base", "caster.example", "2101", "BASE1", "surveyor", "s3cret"};
        for (int i = 0; i < fields.length; i++) type(fields[i], values[i]);
        save();
        openBaseProfiles();
        menu(0, R.id.menu_edit);
        assertEquals(R.id.NtripBaseSetupFragment, current());
        // Each value comes back exactly as typed after the profile is reopened through edit.
        for (int i = 0; i < fields.length; i++) assertEquals(values[i], field(fields[i]));
    }

    private ReceiverStandIn receiver() throws Exception {
        ReceiverStandIn receiver = ReceiverStandIn.start(0, "admin", "1234", 55.7512, 37.6184, 150.0, "TRIUMPH3");
        // Registered in standIns like the casters, so @After closes it.
        standIns.add(receiver::close);
        return receiver;
    }

    private AutoCompleteTextView mountField() {
        return (AutoCompleteTextView) text(R.id.mountList);
    }

    /** A new NTRIP rover profile's form, pointed at this caster port. */
    private void newNtripRover(String port) {
        // The form is left unsaved, so a test can fetch mount points and change the port before
        // saving.
        TestApp.open(activity, R.id.RoverSetupListFragment);
        TestApp.click(activity, R.id.buttonAddFab);
        choose(1);
        type(R.id.profileNameField, "Caster rover");
        type(R.id.addressField, "127.0.0.1");
        type(R.id.portField, port);
    }

    /** Taps the mount-point field's icon. */
    private void fetchMountPoints() {
        // The trailing icon of the Material text-input layout around the mount field starts the
        // fetch.
        activity.findViewById(R.id.mountList).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        TestApp.idle();
    }

    /** The mount points the drop-down offers, once the receiver has asked the caster too and a moment more has passed. */
    private List<String> mountPointsAfter(CasterStandIn caster, int receiverRequests) {
        // Only "GET / HTTP/1.0" requests are counted; per the method comment, these are the
        // receiver's. The count is cumulative over the caster's life, so a second fetch from the
        // same caster waits for 2.
        TestApp.idleUntil(() -> caster.requests.stream().filter("GET / HTTP/1.0"::equals).count() == receiverRequests);
        long end = System.currentTimeMillis() + 500;
        // The loop then keeps idling for 500 ms of wall time, so results that arrive late reach
        // the adapter.
        TestApp.idleUntil(() -> System.currentTimeMillis() > end);
        List<String> mounts = new ArrayList<>();
        for (int i = 0; i < mountField().getAdapter().getCount(); i++) mounts.add(mountField().getAdapter().getItem(i).toString());
        return mounts;
    }

    @Test
    public void ntripRoverProfileTakesAMountPointFromTheCastersTable() throws Exception {
        Path other = Files.createTempFile("sourcetable", ".txt");
        // A one-row table, so the second caster answers with a different mount list.
        Files.writeString(other, "STR;MOUNT3;Other;RTCM 3.2;1006(10);2;GPS;OTHER;XXX;0.00;0.00;0;0;other;none;N;N;0;\n");
        CasterStandIn caster = caster(TABLE);
        CasterStandIn second = caster(other);
        activity = TestApp.start();
        // With a receiver connected, each fetch also reaches the caster through the receiver,
        // which mountPointsAfter waits for.
        TestApp.connectReceiver(activity, receiver().port());
        newNtripRover(String.valueOf(caster.port()));
        fetchMountPoints();
        assertEquals(List.of("MOUNT1", "MOUNT2"), mountPointsAfter(caster, 1));
        // The app's own request is the HTTP/1.1 one, apart from the receiver's.
        assertTrue(caster.requests.contains("GET / HTTP/1.1"));
        // Another port is another caster, asked again (through the receiver too).
        type(R.id.portField, String.valueOf(second.port()));
        fetchMountPoints();
        assertEquals(List.of("MOUNT3"), mountPointsAfter(second, 1));
        type(R.id.portField, String.valueOf(caster.port()));
        fetchMountPoints();
        // Returning to the first caster asks it again; its count of receiver requests reaches 2.
        assertEquals(List.of("MOUNT1", "MOUNT2"), mountPointsAfter(caster, 2));

        // Typing narrows the list: its first row is then MOUNT2.
        AutoCompleteTextView mount = mountField();
        mount.setText("MOUNT2");
        // setText filters the adapter. Waiting until one row is left makes MOUNT2 row 0.
        TestApp.idleUntil(() -> mount.getAdapter().getCount() == 1);
        mount.showDropDown();
        mount.setListSelection(0);
        // Completing the selected row picks MOUNT2 as if it were chosen from the drop-down, which
        // fills and shows the source description.
        mount.performCompletion();
        TestApp.idle();
        TextView description = activity.findViewById(R.id.textSourceDescription);
        assertEquals("Format: RTCM 3.0\nGGA: 1\n", description.getText().toString());
        assertEquals(View.VISIBLE, description.getVisibility());
        save();
        TestApp.idleUntil(() -> current() == R.id.RoverSetupListFragment);
        // The saved profile is item 0, the only one in the store. Mount point, GGA and protocol
        // version are stored with it.
        NtripRoverSetup saved = (NtripRoverSetup) SessionViewModel.getSession().setupStore.items.get(0);
        assertEquals("MOUNT2", saved.mountPoint);
        assertEquals(1, saved.gga);
        assertEquals(2, saved.protocolVersion);
    }

    @Test
    public void aRefusingCasterGivesItsMessageAndNoReceiverHoldsTheFetch() throws Exception {
        activity = TestApp.start();
        // No receiver is connected, so the app alone asks the closed port.
        newNtripRover(closedPort());
        fetchMountPoints();
        // The toast and the adapter may appear on different idle passes, so the test waits for
        // both.
        TestApp.idleUntil(() -> "Connection refused".equals(ShadowToast.getTextOfLatestToast()) && mountField().getAdapter() != null);
        assertEquals(0, mountField().getAdapter().getCount());
    }

    @Test
    public void profilesComeBackAfterARestart() throws Exception {
        activity = TestApp.start();
        openBaseProfiles();
        // The first base profile comes from the choice dialog, because the list is still empty.
        fill(0, R.id.patternNameField, "Radio base", R.id.frequencyField, "450.125");
        openBaseProfiles();
        add(1, R.id.profileNameField, "Caster base", R.id.addressField, "caster.example", R.id.portField, "2101");
        // Selects Caster base, the second row.
        tap(1);
        TestApp.open(activity, R.id.RoverSetupListFragment);
        add(0, R.id.patternNameField, "Radio rover", R.id.frequencyField, "438.0");
        // Row 1 is Radio rover: radio profiles appear in the rover list too, after Radio base.
        tap(1);

        // A fresh start reloads everything from the files.
        activity = TestApp.start();
        openBaseProfiles();
        // The base list also shows Radio rover with a power, while the rover list omits NTRIP base
        // profiles and powers.
        assertEquals(List.of("Radio base|450.125\n1W", "*Caster base|caster.example:2101", "Radio rover|438.0\n1W"), rows());
        TestApp.open(activity, R.id.RoverSetupListFragment);
        assertEquals(List.of("Radio base|450.125\n", "*Radio rover|438.0\n"), rows());
    }

    @Test
    public void theEditorsKeepWhatWasTypedThroughAPause() throws Exception {
        activity = TestApp.start();
        // Pairs of editor destination and that editor's name field.
        int[][] editors = {{R.id.RadioRoverSetupFragment, R.id.patternNameField}, {R.id.NtripBaseSetupFragment, R.id.profileNameField},
                {R.id.NtripRoverSetupFragment, R.id.profileNameField}};
        for (int[] editor : editors) {
            TestApp.open(activity, editor[0]);
            type(editor[1], "Typed name");
            // The shadow's private controller field is read by reflection so the activity can be
            // paused and resumed in place.
            ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
            controller.pause().resume();
            TestApp.idle();
            assertEquals("Typed name", field(editor[1]));
        }
    }
}
