/*
 * Turns an activity result into a point import or export for a project and reports the outcome in
 * a long toast, and separately ends an animator when a cancellation signal fires. The kind given
 * to the constructor picks the branch in onActivityResult: 0 reads the picked document and imports
 * its points into the transfer's project, and any other value writes the project's points to the
 * picked document. The two stored objects mean different things in each callback: a
 * ProjectTransfer and a Fragment for a result, an Animator and an operation for a cancel, so each
 * instance must be built for the callback it is registered with.
 */
package app.session;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenmelin.app.R;

import app.survey.db.ProjectTransfer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback, CancellationSignal.OnCancelListener {
    /**
     * Cast on use to ProjectTransfer in onActivityResult and to Animator in onCancel; a mismatched
     * type throws ClassCastException when the callback runs.
     */
    public final Object owner;
    /**
     * 0 selects import and every other value selects export; onCancel ignores it.
     */
    public final int kind;
    /**
     * For results this Fragment supplies the Context for the resolver, strings and toast; for
     * onCancel it is only printed in the log line.
     */
    public final Object fragment;

    public ActivityResultHandler(Object owner, int kind, Object fragment) {
        this.kind = kind;
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        String message;
        Uri fileUri;
        switch (this.kind) {
            case 0:
                ProjectTransfer transfer = (ProjectTransfer) this.owner;
                Fragment fragment = (Fragment) this.fragment;
                ActivityResult result = (ActivityResult) o;
                Intrinsics.checkNotNullParameter(transfer, "this$0");
                Intrinsics.checkNotNullParameter(fragment, "$fragment");
                // Only RESULT_OK goes on; any other result code, including a cancel, shows no toast.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        // A null Intent and a null URI both lead to the no-file message below.
                        fileUri = intent.getData();
                    } else {
                        fileUri = null;
                    }
                    if (fileUri != null) {
                        Context context = fragment.requireContext();
                        try {
                            // Read-only mode is enough for an import.
                            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(fileUri, "r");
                            int pointsImported = PointTransfer.importPoints(new FileInputStream(pfd != null ? pfd.getFileDescriptor() : null), transfer.project);
                            message = context.getString(R.string.import_result_format);
                            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.import_result_format)");
                            // The imported count is the format's only argument and is formatted
                            // with the device's default locale.
                            message = String.format(message, Arrays.copyOf(new Object[]{Integer.valueOf(pointsImported)}, 1));
                            Intrinsics.checkNotNullExpressionValue(message, "format(this, *args)");
                        } catch (Exception e) {
                            // Any failure, from opening the file through importing, becomes the
                            // toast message; one without a message, such as the null descriptor's,
                            // shows the no-file message.
                            String msg = e.getLocalizedMessage();
                            message = msg != null ? msg : context.getString(R.string.import_file_error);
                        }
                    } else {
                        message = fragment.getString(R.string.import_file_error);
                        Intrinsics.checkNotNullExpressionValue(message, "{\n                    fr\u2026_error)\n                }");
                    }
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
                return;
            default:
                // The export path has the same flow as the import, but the document is opened
                // read-write and the count comes from PointTransfer.exportPoints.
                ProjectTransfer transfer2 = (ProjectTransfer) this.owner;
                Fragment fragment2 = (Fragment) this.fragment;
                ActivityResult result2 = (ActivityResult) o;
                Intrinsics.checkNotNullParameter(transfer2, "this$0");
                Intrinsics.checkNotNullParameter(fragment2, "$fragment");
                if (result2.getResultCode() == Activity.RESULT_OK) {
                    Intent intent2 = result2.getData();
                    if (intent2 != null) {
                        fileUri = intent2.getData();
                    } else {
                        fileUri = null;
                    }
                    if (fileUri != null) {
                        Context context2 = fragment2.requireContext();
                        try {
                            // Opened in "rw" mode so the export can write into the document the
                            // picker returned.
                            ParcelFileDescriptor pfd = context2.getContentResolver().openFileDescriptor(fileUri, "rw");
                            // ExportSource only holds transfer2 and is passed as the source of the
                            // export.
                            int pointsExported = PointTransfer.exportPoints(new FileOutputStream(pfd != null ? pfd.getFileDescriptor() : null), new ExportSource(transfer2));
                            message = context2.getString(R.string.export_result_format);
                            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.export_result_format)");
                            // Unlike the import message, the count here is formatted with
                            // Locale.US, so its digits do not follow the device locale.
                            message = String.format(Locale.US, message, Arrays.copyOf(new Object[]{Integer.valueOf(pointsExported)}, 1));
                            Intrinsics.checkNotNullExpressionValue(message, "format(locale, this, *args)");
                        } catch (Exception e2) {
                            String errorMessage = e2.getLocalizedMessage();
                            // As with the import, an exception without a localized message falls
                            // back to the no-file message.
                            message = errorMessage != null ? errorMessage : context2.getString(R.string.export_file_error);
                        }
                    } else {
                        message = fragment2.getString(R.string.export_file_error);
                        Intrinsics.checkNotNullExpressionValue(message, "{\n                    fr\u2026_error)\n                }");
                    }
                    Toast.makeText(fragment2.getContext(), message, Toast.LENGTH_LONG).show();
                }
                return;
        }
    }

    @Override
    public final void onCancel() {
        // Here owner must be an Animator and fragment the operation it belongs to.
        Animator animator = (Animator) this.owner;
        Object operation = this.fragment;
        Intrinsics.checkNotNullParameter(operation, "$operation");
        // end() jumps the animator to its final values and runs its end listeners instead of
        // leaving it part-way through.
        animator.end();
        // The log line is written only when FragmentManager verbose logging is on.
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }
}
