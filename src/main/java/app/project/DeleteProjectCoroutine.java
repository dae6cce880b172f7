/*
 * Deletes a project by moving its folder into the app's trash rather than removing files. The
 * folder name comes from the project form: the source is that name under the projects root, and
 * the target is the same name under trash/projects in the app folder. The delete confirmation
 * launches this on an IO dispatcher. On success it hands off to NavigateBackCoroutine on the main
 * dispatcher; on failure it posts a Toast.
 */
package app.project;

import android.util.Log;
import android.widget.Toast;

import app.model.JobDatabase;

import app.session.SessionViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import storage.AppStorageLocation;

import com.drabevik.storagegui.ProjectFragment;
import com.fenmelin.app.R;

import java.io.File;

public final class DeleteProjectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProjectFragment fragment;

    /**
     * The continuation is null when the coroutine is launched fresh; create() supplies the real
     * one.
     */
    public DeleteProjectCoroutine(ProjectFragment projectFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = projectFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteProjectCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure. The body has no suspension points,
        // so it runs to the end in one call.
        ResultKt.throwOnFailure(obj);
        ProjectFragment projectFragment = this.fragment;
        ProjectFormViewModel viewModel = projectFragment.getViewModel();
        JobDatabase project = SessionViewModel.getSession().getProject();
        String jobName = viewModel.originalName;
        // A null name stops here with a NullPointerException before any file is touched.
        Intrinsics.checkNotNullParameter(jobName, "jobName");
        AppStorageLocation appStorageLocation = project.appStore;
        // Stays true only when the folders root and both trash subfolders resolve and the move succeeds.
        boolean moved = true;
        File foldersFolder = appStorageLocation.getProjectsRoot();
        if (foldersFolder != null) {
            // Example: with jobName "Site A", the source is <projects root>/Site A and the target
            // built below becomes <app folder>/trash/projects/Site A.
            File folder = new File(foldersFolder, jobName);
            File appFolder = appStorageLocation.getAppFolder();
            if (appFolder == null) {
                Log.e("FS", "getAppFolder: getappFolder returns null!");
                appFolder = null;
            } else {
                appFolder = AppStorageLocation.subFolder(appFolder, "trash");
            }
            // If the app folder was missing, both log lines are written, because this check sees
            // the null from the step above. If only the trash subfolder fails to resolve, only
            // this line is logged.
            if (appFolder == null) {
                Log.e("FS", "trashDir: getappFolder returns null!");
                appFolder = null;
            } else {
                appFolder = AppStorageLocation.subFolder(appFolder, "projects");
            }
            if (appFolder != null) {
                // The move's own boolean decides the outcome, and false here leads to the Toast.
                moved = appStorageLocation.moveFolder(folder, new File(appFolder, jobName));
            } else {
                moved = false;
            }
        } else {
            moved = false;
        }
        // When the folder moved, navigation back happens in a separate coroutine; otherwise the
        // user stays on the screen and gets a message, shown from the main thread.
        if (moved) {
            // Navigation has to run on the main thread. The scope is created just for this launch
            // and is not the fragment's own scope.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigateBackCoroutine(projectFragment, null));
        } else {
            // This coroutine runs off the main thread, so the Toast is posted to the UI thread.
            // requireActivity() throws IllegalStateException if the fragment is detached by the
            // time the move finishes.
            projectFragment.requireActivity().runOnUiThread(() -> Toast.makeText(projectFragment.getContext(), R.string.can_not_delete_project, Toast.LENGTH_LONG).show());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs its body with Unit as
        // the successful resume value.
        return ((DeleteProjectCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
