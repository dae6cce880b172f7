/*
 * Checks the project list screen and the project edit screen against project folders on disk in
 * the app folder. Setup writes an "alpha" folder holding a projectinfo.txt and a "notes" folder
 * without one, then opens the list directly. The tests create, open, rename, edit and delete
 * projects through the UI. They check each projectinfo.txt, the open project's name in Job.ini,
 * the folder moves into trash/projects, and the toasts shown on refusal.
 */
package com.fenmelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The project list, behind the registration check: the test opens it straight from the started app. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
    private MainActivity activity;
    private File folder;

    @Before
    public void startWithTwoFolders() throws Exception {
        TestApp.grantPermissions();
        folder = TestApp.appFolder();
        File alpha = new File(folder, "alpha");
        alpha.mkdirs();
        Files.writeString(new File(alpha, "projectinfo.txt").toPath(), "[Project]\nProjectName=alpha\nProjectComment=North field\n"
                + "numberOfSurveyPoints=3\nnumberOfDesignPoints=1\nCreationTime=2026-01-05 10:00:00\n");
        // A folder with no projectinfo.txt must not appear in the list.
        new File(folder, "notes").mkdirs();
        activity = TestApp.start();
        TestApp.open(activity, R.id.ProjectListFragment);
    }

    private ListAdapter rows() {
        return ((ListView) activity.findViewById(R.id.list)).getAdapter();
    }

    private View row(String name) {
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < rows().getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so a row can be
            // found even if it is not laid out on screen.
            View row = rows().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.textName)).getText().toString())) return row;
        }
        // Failing here names the missing project rather than failing later on a null row.
        throw new AssertionError("no row " + name);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < rows().getCount(); i++) {
            names.add(((TextView) rows().getView(i, null, list).findViewById(R.id.textName)).getText().toString());
        }
        return names;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int style(View row) {
        Typeface typeface = ((TextView) row.findViewById(R.id.textName)).getTypeface();
        // A null typeface counts as NORMAL, so rows with no style set compare equal to
        // Typeface.NORMAL.
        return typeface == null ? Typeface.NORMAL : typeface.getStyle();
    }

    private String jobIni() throws Exception {
        return Files.readString(new File(folder, "Job.ini").toPath());
    }

    @Test
    public void listShowsEachProjectFolderOnceWithItsInfo() {
        // "project1" is listed even though setup does not create it, and "notes" is absent; each
        // folder appears once.
        assertEquals(List.of("project1", "alpha"), names());
        // Of the two rows, only "project1" is drawn bold.
        assertEquals(Typeface.BOLD, style(row("project1")));
        View alpha = row("alpha");
        assertEquals(Typeface.NORMAL, style(alpha));
        assertEquals("North field", text(alpha, R.id.textDescription));
        assertTrue(text(alpha, R.id.textDate).startsWith("2026-01-05"));
        // The point count goes through the app's format string with the survey count 3 and the
        // design count 1 taken from alpha's projectinfo.txt.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.point_count_format, 3, 1), text(alpha, R.id.textPointCount));
    }

    @Test
    public void newProjectIsCreatedAndOpenedAndATakenNameIsRefused() throws Exception {
        TestApp.click(activity, R.id.buttonAddFab);
        // The name is prefilled with the next free "projectN"; with project1 present this is
        // "project2".
        assertEquals("project2", text(activity.getWindow().getDecorView(), R.id.editProjectName));
        ((TextView) activity.findViewById(R.id.editProjectDescription)).setText("South field");
        TestApp.click(activity, R.id.buttonAction);
        // Creating a project returns to the list and makes the new project the open one in
        // Job.ini.
        assertEquals(R.id.ProjectListFragment, TestApp.nav(activity).getCurrentDestination().getId());
        assertTrue(Files.readString(new File(folder, "project2/projectinfo.txt").toPath()).contains("ProjectComment=South field"));
        assertTrue(jobIni().contains("ProjectName=project2"));
        assertTrue(names().contains("project2"));

        String alphaInfo = Files.readString(new File(folder, "alpha/projectinfo.txt").toPath());
        TestApp.click(activity, R.id.buttonAddFab);
        ((TextView) activity.findViewById(R.id.editProjectName)).setText("alpha");
        TestApp.click(activity, R.id.buttonAction);
        // A name that is already taken is refused with a toast, and the edit screen stays open.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.project_already_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.ProjectFragment, TestApp.nav(activity).getCurrentDestination().getId());
        // The existing alpha project is left byte-for-byte unchanged, and the open project is
        // still project2.
        assertEquals(alphaInfo, Files.readString(new File(folder, "alpha/projectinfo.txt").toPath()));
        assertTrue(jobIni().contains("ProjectName=project2"));
    }

    @Test
    public void openingAProjectMakesItTheOpenOneAndRenamingMovesItsFolder() throws Exception {
        row("alpha").performClick();
        TestApp.idle();
        // Clicking a row opens the edit screen filled from that folder's projectinfo.txt.
        assertEquals("alpha", text(activity.getWindow().getDecorView(), R.id.editProjectName));
        assertEquals("North field", text(activity.getWindow().getDecorView(), R.id.editProjectDescription));
        TestApp.click(activity, R.id.buttonAction);
        assertTrue(jobIni().contains("ProjectName=alpha"));

        row("alpha").performClick();
        TestApp.idle();
        ((TextView) activity.findViewById(R.id.editProjectName)).setText("beta");
        TestApp.click(activity, R.id.buttonAction);
        // Renaming moves the whole folder and rewrites ProjectName inside it. Job.ini follows the
        // new name.
        assertFalse(new File(folder, "alpha").exists());
        assertTrue(Files.readString(new File(folder, "beta/projectinfo.txt").toPath()).contains("ProjectName=beta"));
        assertTrue(jobIni().contains("ProjectName=beta"));
    }

    @Test
    public void editsToAProjectThatIsNotOpenAreSavedAsItOpens() throws Exception {
        row("alpha").performClick();
        TestApp.idle();
        ((TextView) activity.findViewById(R.id.editProjectName)).setText("gamma");
        ((TextView) activity.findViewById(R.id.editProjectDescription)).setText("East field");
        TestApp.click(activity, R.id.buttonAction);
        assertFalse(new File(folder, "alpha").exists());
        String info = Files.readString(new File(folder, "gamma/projectinfo.txt").toPath());
        // A rename together with a new description keeps the original CreationTime.
        assertTrue(info.contains("ProjectName=gamma") && info.contains("ProjectComment=East field") && info.contains("CreationTime=2026-01-05 10:00:00"));
        assertTrue(jobIni().contains("ProjectName=gamma"));
    }

    @Test
    public void aDeleteThatCannotMoveTheFolderSaysSoAndStays() throws Exception {
        // A project of the same name was deleted before.
        new File(folder, "trash/projects/alpha").mkdirs();
        // With trash/projects/alpha already taken, moving alpha there cannot succeed.
        Files.writeString(new File(folder, "trash/projects/alpha/projectinfo.txt").toPath(), "[Project]\n");
        row("alpha").performClick();
        TestApp.idle();
        TestApp.click(activity, R.id.buttonDelete);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String message = RuntimeEnvironment.getApplication().getString(R.string.can_not_delete_project);
        // The refusal arrives asynchronously, so the test waits for the toast rather than
        // asserting it at once.
        TestApp.idleUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.ProjectFragment, TestApp.nav(activity).getCurrentDestination().getId());
        // The project stays in place and the edit screen stays open.
        assertTrue(new File(folder, "alpha/projectinfo.txt").isFile());
    }

    @Test
    public void deleteMovesOnlyThatFolderToTrashAfterConfirmation() {
        row("alpha").performClick();
        TestApp.idle();
        TestApp.click(activity, R.id.buttonDelete);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The confirmation message names the project to be deleted.
        assertTrue(org.robolectric.Shadows.shadowOf(dialog).getMessage().toString().contains("alpha"));
        // The negative button cancels, and the folder must still exist afterwards.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertTrue(new File(folder, "alpha").isDirectory());

        TestApp.click(activity, R.id.buttonDelete);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The move and the return to the list happen asynchronously, so both are awaited together.
        TestApp.idleUntil(() -> new File(folder, "trash/projects/alpha/projectinfo.txt").isFile()
                && TestApp.nav(activity).getCurrentDestination().getId() == R.id.ProjectListFragment);
        assertFalse(new File(folder, "alpha").exists());
        // Only alpha moves; project1 and the non-project "notes" folder stay where they were.
        assertTrue(new File(folder, "project1/projectinfo.txt").isFile());
        assertTrue(new File(folder, "notes").isDirectory());
    }
}
