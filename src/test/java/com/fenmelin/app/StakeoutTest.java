package com.fenmelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.model.JobDatabase;
import app.session.SessionViewModel;
import app.survey.ui.StakeoutViewModel;

import com.drabevik.survey.StakeoutFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import receiver.ReceiverLink;
import receiver.ReceiverStandIn;

/** The stakeout screen of a project with design points (project1), connected to the receiver stand-in as the last receiver. */
@RunWith(RobolectricTestRunner.class)
public class StakeoutTest {
    /**
     * One tab-separated design point line, with name D1, code mark and two sets of equal
     * coordinates; the D2 line is made from it by replacing the name and code.
     */
    private static final String D1 = String.join("\t", "D1", "mark", "gate", "55.7", "37.6", "140.5", "2026.0", "WGS84(ITRF2008)",
            "55.7", "37.6", "140.5", "2026.0", "WGS84(ITRF2008)");
    private File project;
    private ReceiverStandIn standIn;
    private MainActivity activity;

    @Before
    public void projectAndReceiver() throws Exception {
        TestApp.grantPermissions();
        project = new File(TestApp.appFolder(), "project1");
        project.mkdirs();
        Files.writeString(new File(project, "projectinfo.txt").toPath(), "[Project]\nProjectName=project1\n");
        // Both points share the same coordinates; only their names and codes differ.
        Files.writeString(new File(project, "design_points.txt").toPath(), D1 + "\n" + D1.replace("D1", "D2").replace("mark", "pole") + "\n");
        standIn = ReceiverStandIn.start(0, "admin", "1234", 55.7512, 37.6184, 150.0, "TRIUMPH3",
                "GS:5:45:120:44", "GS:12:62:250:47", "NS:3:38:80:42", "ES:7:50:160:43");
        // Solution type 4, which the status shows as RTK fixed.
        standIn.params.put(ReceiverLink.SOLUTION_TYPE, "4");
        // Saved as the last receiver, so the app connects to it on start.
        TestApp.lastReceiver(standIn.port());
    }

    @After
    public void stopTheReceiver() throws Exception {
        SessionViewModel.getSession().receiver.close();
        standIn.close();
    }

    /** The app started, connected to the stand-in, on the stakeout screen (the home tile Stakeout). */
    private void openStakeout() throws Exception {
        // Index 5 is the Stakeout tile in the home grid.
        activity = TestApp.startConnectedOnTile(5);
        assertEquals(R.id.StakeoutFragment, destination());
    }

    private int destination() {
        return TestApp.nav(activity).getCurrentDestination().getId();
    }

    private StakeoutViewModel model() {
        // The current screen is the navigation host's primary child; it is cast to the stakeout
        // fragment to reach the model it exposes.
        StakeoutFragment screen = (StakeoutFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return screen.getStakeoutStateProvider().stakeoutState;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String status() {
        CharSequence subtitle = activity.getSupportActionBar().getSubtitle();
        return subtitle == null ? "" : subtitle.toString();
    }

    /** Select point, then the row of this name in the point list. */
    private void pick(String name) {
        TestApp.click(activity, R.id.buttonSelectPoint);
        assertEquals(R.id.SelectPointListFragment, destination());
        ListView list = activity.findViewById(R.id.list);
        // Each row is built fresh by getView and any row with the name is clicked; the checks
        // below expect that to bring the app back to stakeout.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.textName)).getText().toString().equals(name)) row.performClick();
        }
        TestApp.idle();
        assertEquals(R.id.StakeoutFragment, destination());
    }

    private void back(int from) {
        assertEquals(from, destination());
        activity.onBackPressed();
        TestApp.idle();
        assertEquals(R.id.StakeoutFragment, destination());
    }

    @Test
    public void aPickedPointIsTheStakeoutPointWithItsNameAndCodeUntilTheNextPickAlsoAfterTheAntennaScreen() throws Exception {
        openStakeout();
        JobDatabase points = SessionViewModel.getSession().getProject();
        pick("D1");
        // The stakeout point must be the project's own feature object, not an equal copy.
        assertSame(points.findFeature("D1"), SessionViewModel.getSession().surveySettings.stakeoutPoint);
        assertEquals(List.of("D1", "mark"), List.of(text(R.id.editPointName), text(R.id.editPointCode)));
        pick("D2");
        // A visit to the antenna screen and back must keep the last pick, D2.
        TestApp.click(activity, R.id.buttonAntenna);
        back(R.id.AntennaFragment);
        assertSame(points.findFeature("D2"), SessionViewModel.getSession().surveySettings.stakeoutPoint);
        assertEquals(List.of("D2", "pole"), List.of(text(R.id.editPointName), text(R.id.editPointCode)));
        // The screen's model holds the design point's first coordinate, 55.7.
        assertEquals(55.7, model().currentPosition.values[0], 0);
    }

    @Test
    public void theStakeoutPointIsSurveyedWithEachEpochCountedOnceOnTheScreensModelAndStoredOnStop() throws Exception {
        openStakeout();
        pick("D1");
        TestApp.click(activity, R.id.buttonStartStop);
        assertEquals("Stop", text(R.id.buttonStartStop));
        // A single fix epoch must show as one on the screen and also be one in the model, not
        // counted twice.
        TestApp.idleUntil(() -> text(R.id.textEpochs).startsWith("Fix 1 of 1 epochs"));
        assertEquals(1, model().epochCount);
        assertTrue(text(R.id.textPosition).startsWith("55°45'4.32"));
        TestApp.click(activity, R.id.buttonStartStop);
        assertEquals("Start", text(R.id.buttonStartStop));
        // Stop stores one line in points.txt, headed by the picked name and code, and the screen
        // moves on to D2 with an empty code.
        List<String> stored = Files.readAllLines(new File(project, "points.txt").toPath());
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).startsWith("D1\tmark\t"));
        assertEquals(List.of("D2", ""), List.of(text(R.id.editPointName), text(R.id.editPointCode)));
    }

    @Test
    public void theStatusLineShowsTheReceiversStatusAndTheSettingsButtonOpensItsScreen() throws Exception {
        openStakeout();
        TestApp.idleUntil(() -> status().equals("RTK fixed  4/4  H 0.01  V 0.015  87%"));
        // Changing the type while connected must reach the status with no restart.
        standIn.params.put(ReceiverLink.SOLUTION_TYPE, "3");
        TestApp.idleUntil(() -> status().startsWith("RTK float"));
        TestApp.click(activity, R.id.buttonSettings);
        back(R.id.SurveySettingsFragment);
    }
}
