package app.project;

import a4.b_2;
import a4.t_2;

import android.util.Log;
import android.widget.Toast;

import app.model.JobDatabase;

import app.session.SessionViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import storage.AppStorageLocation;

import c4.e_2;

import com.drabevik.storagegui.ProjectFragment;
import com.fenmelin.app.R;

import e4.h_2;

import i4.p_2;

import java.io.File;

import s4.c0_2;

/**
 * Deletes a project by moving its folder into the app's trash, then leaves the screen; nothing is
 * removed outright.
 */
public final class DeleteProjectCoroutine extends h_2 implements p_2 {
    public final ProjectFragment fragment;

    public DeleteProjectCoroutine(ProjectFragment projectFragment, e_2 continuation) {
        super(continuation);
        this.fragment = projectFragment;
    }

    @Override
    public final e_2 a(Object obj, e_2 continuation) {
        return new DeleteProjectCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object d(Object obj) {
        b_2.u0(obj);
        int state = ProjectFragment.defaultState;
        ProjectFragment projectFragment = this.fragment;
        ProjectInfo viewModel = projectFragment.getViewModel();
        viewModel.getClass();
        JobDatabase project = SessionViewModel.getSession().getProject();
        String str = viewModel.originalName;
        Intrinsics.checkNotNullParameter(str, "jobName");
        AppStorageLocation appStorageLocation = project.appStore;
        // Stays true only when the folders root and both trash subfolders resolve and the move succeeds.
        boolean moved = true;
        File foldersFolder = appStorageLocation.getFoldersFolder();
        if (foldersFolder != null) {
            // The project folder is looked up by the view model's name, so the name has to match
            // the folder's name on disk.
            File folder = new File(foldersFolder, str);
            File appFolder = appStorageLocation.getAppFolder();
            if (appFolder == null) {
                Log.e("FS", "getAppFolder: getappFolder returns null!");
                appFolder = null;
            } else {
                // The destination is <app folder>/trash/projects/<name>; a null at any step leaves
                // no destination.
                appFolder = AppStorageLocation.subFolder(appFolder, "trash");
            }
            if (appFolder == null) {
                Log.e("FS", "trashDir: getappFolder returns null!");
                appFolder = null;
            } else {
                appFolder = AppStorageLocation.subFolder(appFolder, "projects");
            }
            if (appFolder != null) {
                moved = appStorageLocation.moveFolder(folder, new File(appFolder, str));
            } else {
                moved = false;
            }
        } else {
            moved = false;
        }
        // When the folder moved, navigation back happens in a separate coroutine; otherwise the
        // user stays on the screen and gets a message, shown from the main thread.
        if (moved) {
            // loads the dispatcher holder before switching to the main dispatcher
            kotlinx.coroutines.scheduling.d_2 defaultScheduler = c0_2.a;
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.m_2.a), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigateBackCoroutine(projectFragment, null));
        } else {
            // Duration 1 is Toast.LENGTH_LONG.
            projectFragment.requireActivity().runOnUiThread(() -> Toast.makeText(projectFragment.o(), R.string.can_not_delete_project, 1).show());
        }
        return t_2.a;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((DeleteProjectCoroutine) a((s4.t_2) obj, (e_2) obj2)).d(t_2.a);
    }
}
