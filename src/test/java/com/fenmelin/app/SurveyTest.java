package com.fenmelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.rtk.RtkReceiver;
import app.rtk.SurveyResult;
import app.session.SessionViewModel;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import receiver.ReceiverLink;
import receiver.ReceiverStandIn;

/** The survey screen of the open project (project1), connected to the receiver stand-in as the last receiver. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    private Context context;
    private ReceiverStandIn standIn;
    private MainActivity activity;


    @Before
    public void startTheReceiver() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Seven trailing entries; the status is expected to count them as 7/7.
        standIn = ReceiverStandIn.start(0, "admin", "1234", 55.7512, 37.6184, 150.0, "TRIUMPH3",
                "GS:5:45:120:44", "GS:12:62:250:47", "GS:25:20:310:38", "NS:3:38:80:42", "NS:14:55:200:45", "ES:7:50:160:43", "CS:21:33:40:40");
        standIn.params.put(ReceiverLink.SOLUTION_TYPE, "4");
        // A rover hearing its base (the stand-in's station 1) on its radio, as the rover start leaves it.
        standIn.params.putAll(Map.of("/par/modem/a/curmode", "uhf", "/par/modem/a/uhf/link/prot", "simrx", "/par/dev/mdm/a/imode", "rtcm3"));
        TestApp.lastReceiver(standIn.port());
    }

    @After
    public void stopTheReceiver() throws Exception {
        receiver().close();
        standIn.close();
    }

    private static RtkReceiver receiver() {
        return SessionViewModel.getSession().receiver;
    }

    /** The app started, connected to the stand-in, on the survey screen (the home tile Survey). */
    private void openSurvey() throws Exception {
        activity = TestApp.startConnectedOnTile(4);
        assertEquals(R.id.SurveyFragment, TestApp.nav(activity).getCurrentDestination().getId());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private String status() {
        CharSequence subtitle = activity.getSupportActionBar().getSubtitle();
        return subtitle == null ? "" : subtitle.toString();
    }

    /** The stand-in's epochs take this solution type, and the status shows it. */
    private void solution(int type, String shown) {
        // The type is sent as text, and waiting on the status shows that the app has read an epoch
        // of the new type.
        standIn.params.put(ReceiverLink.SOLUTION_TYPE, "" + type);
        TestApp.idleUntil(() -> status().startsWith(shown));
    }

    /** Waits for two more epochs from the receiver. */
    private void twoEpochs() {
        // A new epoch is noticed only as a different object in the flow. Waiting for two ensures
        // at least one whole epoch was produced after the call.
        for (int i = 0; i < 2; i++) {
            SurveyResult last = receiver().getSolutionFlow().getValue();
            TestApp.idleUntil(() -> receiver().getSolutionFlow().getValue() != last);
        }
    }

    private boolean running() {
        return text(R.id.buttonStartStop).equals(context.getString(R.string.stop_button_title));
    }

    private List<String> points() throws Exception {
        File file = new File(TestApp.appFolder(), "project1/points.txt");
        // A missing file reads as no points.
        return file.exists() ? Files.readAllLines(file.toPath()) : List.of();
    }

    @Test
    public void theScreenShowsTheNextNameTheAntennaTheOccupationAndTheReceiverStatusAlsoDuringAndAfterASurvey() throws Exception {
        openSurvey();
        // With no stored points the next name is 1, and the antenna button shows the id with the
        // height to three decimals.
        assertEquals("1", text(R.id.editPointName));
        assertEquals("JAVTRIUMPH_3A   NONE 0.000", text(R.id.buttonAntenna));
        assertEquals("Occupation time: 10 s Use fix only", text(R.id.buttonSettings));
        // Solution, satellites used/tracked, RMS, battery.
        TestApp.idleUntil(() -> status().equals("RTK fixed  7/7  H 0.01  V 0.015  87%"));

        // The status keeps following the receiver while a survey runs and after it stops.
        TestApp.click(activity, R.id.buttonStartStop);
        assertTrue(running());
        solution(3, "RTK float");
        TestApp.click(activity, R.id.buttonStartStop);
        assertFalse(running());
        solution(4, "RTK fixed");
    }

    @Test
    public void aSurveyWithTheSettingsMadeOnItsScreensAveragesItsEpochsAndStoresThePointWhenTheOccupationEnds() throws Exception {
        openSurvey();
        TestApp.click(activity, R.id.buttonAntenna);
        assertEquals(R.id.AntennaFragment, TestApp.nav(activity).getCurrentDestination().getId());
        // The height is typed here and saved by Back.
        type(R.id.editAntennaHeight, "1.5");
        activity.onBackPressed();
        TestApp.idle();
        TestApp.click(activity, R.id.buttonSettings);
        // An occupation of 3 s and filter position 1 (fix or float), both saved by the next Back.
        type(R.id.editOccupationTime, "3");
        ((Spinner) activity.findViewById(R.id.spinnerEpochFilter)).setSelection(1);
        TestApp.idle();
        activity.onBackPressed();
        TestApp.idle();
        assertEquals("JAVTRIUMPH_3A   NONE 1.500", text(R.id.buttonAntenna));
        assertEquals("Occupation time: 3 s Use fix or float", text(R.id.buttonSettings));
        // An epoch read before the new antenna height was set still stands in the solution flow.
        twoEpochs();

        type(R.id.editPointName, "P7");
        type(R.id.editPointCode, "wall");
        TestApp.click(activity, R.id.buttonStartStop);
        // The first fix epoch after Start is counted.
        TestApp.idleUntil(() -> text(R.id.textEpochs).startsWith("Fix 1 of 1 epochs"));
        assertTrue(text(R.id.textPosition).startsWith("55°45'4.32"));
        // A float epoch is also accepted under the new filter. After 3 s the occupation ends by
        // itself and the survey stops.
        solution(3, "RTK float");
        TestApp.idleUntil(() -> !running());
        // The name's number goes up by one, P7 to P8, and the code and epoch text are cleared.
        assertEquals("P8", text(R.id.editPointName));
        assertEquals("", text(R.id.editPointCode));
        assertEquals("", text(R.id.textEpochs));

        // Averaged: the stand-in's position, less the antenna height; the last epoch's quality; the rover's base.
        String[] point = points().get(0).split("\t");
        assertEquals(List.of("P7", "wall"), List.of(point[0], point[1]));
        assertEquals(55.7512, Double.parseDouble(point[4]), 1e-9);
        assertEquals(37.6184, Double.parseDouble(point[5]), 1e-9);
        assertEquals(150.0 - receiver().getHeightOffset(), Double.parseDouble(point[6]), 1e-6);
        // Fields 7 to 14 come from the last epoch, a float one, so the first of them is 3.
        assertEquals(List.of("3", "0.01", "0.015", "0.9", "1.3", "1.6", "1.5", "0"), List.of(point).subList(7, 15));
        assertEquals(List.of("3", "2", "1", "1", "0", "0", "0", "3", "2", "1", "1", "0", "0", "0"), List.of(point).subList(16, 30));
        // Each stored line has 40 tab-separated fields.
        assertEquals(40, point.length);
        assertEquals("1", point[31]);
        // The base's datum, the offset type its antenna height comes with.
        assertEquals("0", point[35]);
        assertEquals(1, points().size());

        // The point list shows the stored point in its first row.
        TestApp.open(activity, R.id.PointListFragment);
        ListView list = activity.findViewById(R.id.list);
        assertEquals("P7", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textName)).getText().toString());
    }

    @Test
    public void epochsTheFilterRejectsAreNotCountedAndASurveyWithNoneStoresNoPoint() throws Exception {
        openSurvey();
        // Float is set before the survey starts, while the filter is still fix only.
        solution(3, "RTK float");
        type(R.id.editPointName, "F1");
        TestApp.click(activity, R.id.buttonStartStop);
        twoEpochs();
        TestApp.idle();
        // Rejected epochs leave the epoch text empty.
        assertEquals("", text(R.id.textEpochs));
        TestApp.click(activity, R.id.buttonStartStop);
        assertFalse(running());
        // With no epoch counted, Stop stores nothing and the name stays F1.
        assertEquals("F1", text(R.id.editPointName));
        assertEquals(List.of(), points());

        TestApp.click(activity, R.id.buttonStartStop);
        twoEpochs();
        // Once a fix arrives, its epoch is counted, and Stop then stores one point under F1.
        solution(4, "RTK fixed");
        TestApp.idleUntil(() -> text(R.id.textEpochs).startsWith("Fix 1 of 1 epochs"));
        TestApp.click(activity, R.id.buttonStartStop);
        assertEquals(1, points().size());
        assertTrue(points().get(0).startsWith("F1\t"));
    }

    @Test
    public void anEmptyTakenOrBadNameOrABadCodeIsRefusedAndNothingStarts() throws Exception {
        TestApp.grantPermissions();
        File project = new File(TestApp.appFolder(), "project1");
        project.mkdirs();
        Files.writeString(new File(project, "projectinfo.txt").toPath(), "[Project]\nProjectName=project1\n");
        // An existing point A1, written as tab-separated fields before start, makes the offered
        // name A2 and lets a taken name be tried.
        Files.writeString(new File(project, "points.txt").toPath(), String.join("\t", "A1", "", "2026-01-05 10:00:00", "",
                "55.6", "38.1", "151.0", "4", "0.2", "0.3", "1.0", "1.0", "1.0", "0", "0", "", "5", "4", "0", "0", "0", "0", "0",
                "5", "4", "0", "0", "0", "0", "0") + "\n");
        openSurvey();
        assertEquals("A2", text(R.id.editPointName));
        // Each case gives a name, a code and the string resource name of the expected toast.
        String[][] cases = {{"", "", "point_name_is_empty"}, {"A1", "", "point_name_already_exist"},
                {"A/2", "", "wrong_char_in_name"}, {"A2", "x;y", "wrong_char_in_code"}};
        for (String[] c : cases) {
            type(R.id.editPointName, c[0]);
            type(R.id.editPointCode, c[1]);
            TestApp.click(activity, R.id.buttonStartStop);
            // The resource name is turned into its id at run time.
            int message = context.getResources().getIdentifier(c[2], "string", context.getPackageName());
            assertEquals(context.getString(message), ShadowToast.getTextOfLatestToast());
            assertFalse(running());
        }
        // Only the point written before start remains.
        assertEquals(1, points().size());
    }
}
