/*
 * Robolectric tests for the open project's points. Before each test, the project folder is written
 * with two survey rows and one design row, so every test starts from the same files. The tests
 * drive the point list and its filter menu, the point editor, the home-screen export and import
 * tiles, and the point pickers of the base-position and stakeout screens. Assertions check both
 * the drawn rows and the lines in points.txt and design_points.txt, so the UI and the stored files
 * are checked together. The last test formats a coordinate directly, without the UI.
 */
package com.fenmelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.SessionManager;
import app.session.SessionViewModel;

import com.drabevik.survey.StakeoutFragment;
import com.drabevik.survey.base.BasePositionSetupFragment;

import coordinates.Coordinate;
import coordinates.CoordinateCompanion;
import coordinates.CoordinateFormat;

import formatting.FormatOptions;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Points of the open project (project1, made by the test), behind the registration check. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    /** A fixed survey from base BASE(3): name, code, time, description, position, quality, height, satellites, base. */
    private static final String P1 = String.join("\t", "P1", "stake", "2026-01-05 10:00:00", "corner", "55.60878912345", "38.00068545678",
            "150.1234", "4", "0.012", "0.018", "0.7", "1.1", "0.9", "1.8", "0", "", "9", "7", "0", "0", "5", "2", "0", "8", "6", "0", "0",
            "4", "1", "0", "BASE", "3", "55.6", "38.0", "149.0", "WGS84", "1.5", "1", "H:", "0.0");
    /**
     * P1 has 40 tab-separated fields and P2 has 30. P2 stops where P1's base name begins, and its
     * code and description are empty.
     */
    private static final String P2 = String.join("\t", "P2", "", "2026-01-05 10:05:00", "", "55.6", "38.1", "151.0", "3", "0.2", "0.3",
            "1.0", "1.0", "1.0", "1.8", "0", "", "5", "4", "0", "0", "0", "0", "0", "5", "4", "0", "0", "0", "0", "0");
    /**
     * A design row: name, code and description, then five coordinate fields twice. The add test
     * checks the second set, fields 8 to 12.
     */
    private static final String D1 = String.join("\t", "D1", "mark", "gate", "55.7", "37.6", "140.5", "2026.0", "WGS84(ITRF2008)",
            "55.7", "37.6", "140.5", "2026.0", "WGS84(ITRF2008)");

    private MainActivity activity;
    private File project;

    @Before
    public void projectWithPoints() throws Exception {
        // Permissions are granted before any activity starts.
        TestApp.grantPermissions();
        project = new File(TestApp.appFolder(), "project1");
        // The files are written before TestApp.start, so the app loads this project with its three
        // points.
        project.mkdirs();
        Files.writeString(new File(project, "projectinfo.txt").toPath(), "[Project]\nProjectName=project1\n");
        Files.writeString(new File(project, "points.txt").toPath(), P1 + "\n" + P2 + "\n");
        Files.writeString(new File(project, "design_points.txt").toPath(), D1 + "\n");
    }

    private void openList() throws Exception {
        // Each call starts a new activity, which reloads the project from its files. Tests use
        // this to check what was saved.
        activity = TestApp.start();
        TestApp.open(activity, R.id.PointListFragment);
    }

    private ListView list() {
        return activity.findViewById(R.id.list);
    }

    /** Row i as the list draws it. */
    private View row(int i) {
        // A null convertView makes the adapter inflate a new row. The result shows the row as the
        // adapter builds it now, not a recycled on-screen view.
        return list().getAdapter().getView(i, null, list());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getCount(); i++) names.add(text(row(i), R.id.textName));
        return names;
    }

    private void tapRow(String name) {
        // indexOf gives -1 for a missing name, so getView fails instead of tapping the wrong row.
        row(names().indexOf(name)).performClick();
        TestApp.idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        // Searching from the decor view finds the field anywhere in the window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void menu(int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns false when no menu item has the id, so the assert fails
        // early on a missing action.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        TestApp.idle();
    }

    private List<String> lines(String file) throws Exception {
        return Files.readAllLines(new File(project, file).toPath());
    }

    private int destination() {
        return TestApp.nav(activity).getCurrentDestination().getId();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String string(int id, Object... args) {
        // The arguments fill the resource's format; for example, export_result_format with 3 gives
        // the three-points message.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    @Test
    public void listShowsThePointsAndTheMenuFiltersThem() throws Exception {
        openList();
        // Survey points come first, then design points, each in file order.
        assertEquals(List.of("P1", "P2", "D1"), names());
        View p1 = row(0);
        // 55.60878912345° is shown as 55°, then 0.60878912345×60 = 36.5273' gives 36', and
        // 0.5273×60 = 31.6408".
        assertEquals("55°36'31.6408\"N", text(p1, R.id.textCoord1));
        // 0.00068545678×60 = 0.0411' gives 0', and 0.0411×60 = 2.4676". Longitude degrees are
        // padded to three digits.
        assertEquals("038°0'2.4676\"E", text(p1, R.id.textCoord2));
        // The height 150.1234 is shown with three decimals.
        assertEquals("150.123", text(p1, R.id.textCoord3));
        assertEquals("stake", text(p1, R.id.textCode));
        assertEquals("corner", text(p1, R.id.textDescription));
        assertEquals("gate", text(row(2), R.id.textDescription));

        menu(R.id.action_show_survey);
        assertEquals(List.of("P1", "P2"), names());
        // The first row on screen, recycled: it has the layout of the filter in force.
        assertNull(list().getChildAt(0).findViewById(R.id.image));
        menu(R.id.action_show_design);
        assertEquals(List.of("D1"), names());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonAddFab).getVisibility());
        menu(R.id.action_show_all);
        assertEquals(List.of("P1", "P2", "D1"), names());
        assertNotNull(list().getChildAt(0).findViewById(R.id.image));
    }

    @Test
    public void aDesignPointIsAddedWithTheNextNameAndTakenNamesAndBadCoordinatesAreRefused() throws Exception {
        openList();
        TestApp.click(activity, R.id.buttonAddFab);
        // The next free design name after D1 is offered.
        assertEquals("D2", text(R.id.editPointName));
        type(R.id.editCoordinate1, "55.75");
        type(R.id.editCoordinate2, "37.62");
        type(R.id.editCoordinate3, "150.5");
        TestApp.click(activity, R.id.buttonAction);
        assertEquals(R.id.PointListFragment, destination());
        assertEquals(List.of("P1", "P2", "D1", "D2"), names());
        assertEquals(2, lines("design_points.txt").size());
        // The typed coordinates follow an empty code and an empty description.
        assertTrue(lines("design_points.txt").get(1).startsWith("D2\t\t\t55.75\t37.62\t150.5\t"));
        // Its transformed coordinate is on the session's grid, whose origin is the first point converted.
        String[] d2 = lines("design_points.txt").get(1).split("\t");
        // d2[6] appears again in position 11, so that value is copied unchanged into the
        // transformed set.
        assertEquals(List.of("0.0", "0.0", "150.5", d2[6], "CSP_CWSGRIDWGS84(ITRF2008)"), List.of(d2).subList(8, 13));

        TestApp.click(activity, R.id.buttonAddFab);
        type(R.id.editPointName, "D1");
        TestApp.click(activity, R.id.buttonAction);
        // A name that is already taken, here D1, is refused.
        assertEquals(string(R.string.point_already_exist), ShadowToast.getTextOfLatestToast());
        type(R.id.editPointName, "D3");
        type(R.id.editCoordinate1, "north");
        TestApp.click(activity, R.id.buttonAction);
        // A coordinate that is not a number is refused. The editor stays open and the file keeps
        // two lines.
        assertEquals(string(R.string.wrong_coordinates), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.PointFragment, destination());
        assertEquals(2, lines("design_points.txt").size());
    }

    @Test
    public void anEditedSurveyKeepsItsQualityAndBaseAlsoAfterReopening() throws Exception {
        openList();
        tapRow("P1");
        assertEquals("P1", text(R.id.editPointName));
        assertEquals("stake", text(R.id.editPointCode));
        // HRMS and VRMS are P1's fields 9 and 10, and Sats joins fields 24 to 29 with "+".
        assertEquals("RTK fixed\nHRMS:0.012\nVRMS:0.018\nPDOP:1.5843\nSats:8+6+0+0+4+1", text(R.id.buttonSurveyInfo));
        // The first line is the base name with its number, fields 31 and 32.
        assertEquals("BASE(3)", text(R.id.buttonRTKBase).split("\n")[0]);
        type(R.id.editPointName, "P2");
        TestApp.click(activity, R.id.buttonAction);
        assertEquals(string(R.string.point_already_exist), ShadowToast.getTextOfLatestToast());
        // The refused rename leaves points.txt byte for byte as written.
        assertEquals(List.of(P1, P2), lines("points.txt"));
        type(R.id.editPointName, "Репер 7");
        TestApp.click(activity, R.id.buttonAction);
        assertEquals(List.of("Репер 7", "P2", "D1"), names());
        // A non-ASCII name replaces only the first field. Every other field of the row is kept,
        // which is why the quality and base still show after reopening.
        assertEquals(List.of(P1.replaceFirst("P1", "Репер 7"), P2), lines("points.txt"));

        openList();
        assertEquals(List.of("Репер 7", "P2", "D1"), names());
        tapRow("Репер 7");
        assertTrue(text(R.id.buttonSurveyInfo).startsWith("RTK fixed\nHRMS:0.012"));
        assertEquals("BASE(3)", text(R.id.buttonRTKBase).split("\n")[0]);
    }

    @Test
    public void deleteRemovesOnlyThatPointFromListAndFile() throws Exception {
        openList();
        tapRow("P2");
        // The delete button on P2's editor returns to the list.
        TestApp.click(activity, R.id.buttonDelete);
        assertEquals(R.id.PointListFragment, destination());
        assertEquals(List.of("P1", "D1"), names());
        assertEquals(List.of(P1), lines("points.txt"));
        // The design file is untouched by a survey point's delete.
        assertEquals(List.of(D1), lines("design_points.txt"));
    }

    private void homeTile(int position, File file) throws Exception {
        homeTile(position, Uri.fromFile(file));
    }

    /** Starts the app and, on the home screen, taps the tile and answers its file picker with the file, as the system does. */
    private void homeTile(int position, Uri file) throws Exception {
        // An array is used so the anonymous callback can set the flag; the tile is then tapped
        // only on the first resume of FirstFragment, even if the fragment resumes again.
        boolean[] tapped = {false};
        activity = TestApp.start(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (!(f instanceof FirstFragment) || tapped[0]) return;
                tapped[0] = true;
                GridView grid = ((FirstFragment) f).binding.gridview;
                // The item view comes from the adapter, since the grid has not been laid out.
                grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
                ShadowActivity shadow = shadowOf(f.requireActivity());
                // The tap has just started an activity for a result. The shadow answers it with
                // RESULT_OK and the URI, as a file picker would.
                shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(file));
            }
        });
    }

    @Test
    public void exportThenImportGivesBackTheSamePoints() throws Exception {
        File file = new File(TestApp.appFolder(), "export.txt");
        // Tile 6 exports and tile 7 imports, in the grid's adapter order.
        homeTile(6, file);
        assertEquals(string(R.string.export_result_format, 3), ShadowToast.getTextOfLatestToast());
        // Each exported line is the stored row prefixed with its kind and a tab.
        assertEquals(List.of("survey\t" + P1, "survey\t" + P2, "design\t" + D1), Files.readAllLines(file.toPath()));

        homeTile(7, file);
        assertEquals(string(R.string.import_result_format, 3), ShadowToast.getTextOfLatestToast());
        // Import appends and does not merge duplicates, so every point appears twice.
        assertEquals(List.of(P1, P2, P1, P2), lines("points.txt"));
        assertEquals(List.of(D1, D1), lines("design_points.txt"));
    }

    /** A document provider that has no file for a picked document: ContentResolver then gives a null descriptor. */
    public static class NoFileProvider extends ContentProvider {
        @Override
        public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) {
            // Returning null is what the export and import code meet when the picked document has
            // no file behind it.
            return null;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(@NonNull Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(@NonNull Uri uri) { return null; }
        @Override public Uri insert(@NonNull Uri uri, ContentValues values) { return null; }
        @Override public int delete(@NonNull Uri uri, String s, String[] a) { return 0; }
        @Override public int update(@NonNull Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aPickedDocumentWithNoFileGivesTheNoFileMessages() throws Exception {
        // The provider is registered under the authority "docs", which the content URI below
        // names.
        Robolectric.setupContentProvider(NoFileProvider.class, "docs");
        Uri document = Uri.parse("content://docs/points.txt");
        homeTile(6, document);
        assertEquals(string(R.string.export_file_error), ShadowToast.getTextOfLatestToast());
        homeTile(7, document);
        assertEquals(string(R.string.import_file_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImportWithABrokenLineAddsNothingAndSaysSoAndAnEmptyFileAddsNone() throws Exception {
        File file = new File(TestApp.appFolder(), "import.txt");
        // The file has a valid design line, a blank line and a survey line with too few fields.
        Files.writeString(file.toPath(), "design\t" + D1.replace("D1", "D5") + "\n\nsurvey\tP9\tbroken\n");
        homeTile(7, file);
        // Line numbers count from 1 and include the blank line, so the broken line is 3.
        assertEquals("Line 3 is not a point", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SessionViewModel.getSession().getProject().features.size());

        Files.writeString(file.toPath(), "");
        homeTile(7, file);
        // An empty file imports zero points and shows the count message, not an error.
        assertEquals(string(R.string.import_result_format, 0), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(D1), lines("design_points.txt"));
    }

    @Test
    public void aPickedPointGoesBackToTheBasePositionAndStakeoutScreens() throws Exception {
        activity = TestApp.start();
        TestApp.open(activity, R.id.BasePositionSetupFragment);
        TestApp.click(activity, R.id.buttonFromPoint);
        assertEquals(R.id.SelectPointListFragment, destination());
        assertEquals(List.of("P1", "P2", "D1"), names());
        tapRow("P1");
        assertEquals(R.id.BasePositionSetupFragment, destination());
        // The base position takes P1's stored latitude, longitude and height exactly, in its
        // system.
        Coordinate base = ((BasePositionSetupFragment) screen()).getViewModel().positionState.getValue();
        assertEquals("WGS84(ITRF2008)", base.system.guid);
        assertEquals(55.60878912345, base.values[0], 0);
        assertEquals(38.00068545678, base.values[1], 0);
        assertEquals(150.1234, base.values[2], 0);

        TestApp.open(activity, R.id.StakeoutFragment);
        TestApp.click(activity, R.id.buttonSelectPoint);
        tapRow("D1");
        assertEquals(R.id.StakeoutFragment, destination());
        // The stakeout target is the project's own D1 instance, not a copy.
        assertSame(SessionViewModel.getSession().getProject().findFeature("D1"), SessionViewModel.getSession().surveySettings.stakeoutPoint);
        assertEquals(37.6, ((StakeoutFragment) screen()).getStakeoutStateProvider().stakeoutState.currentPosition.values[1], 0);
    }

    /** The decimal-degree format: latitude and longitude in degrees with their hemispheres. */
    @Test
    public void decimalDegreesShowTheDegreesAndTheHemispheres() {
        FormatOptions options = new FormatOptions(1);
        options.format = CoordinateFormat.DD_DDDDD;
        // A negative latitude and longitude are shown as S and W. Degrees get four decimals and
        // the height three, so -33.5 becomes "33.5000°S".
        String[] text = new SessionManager(6).formatCoordinatesWithFormat(CoordinateCompanion.create(-33.5, -70.25, 10.0), options);
        assertEquals(List.of("33.5000°S", "70.2500°W", "10.000"), List.of(text));
    }
}
