package runtime;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executor;

import kotlin.ResultKt;

/**
 * Stand-in bag for shrunk library statics: runStartup is profileinstaller's
 * ProfileInstaller.writeProfile (the public form, which never forces the write), DEFAULT_CALLBACK
 * its empty diagnostics callback; checkResult is kotlin's ResultKt.throwOnFailure.
 */
public final class CoroutineUtils {
    public static final ProfileInstaller.DiagnosticsCallback DEFAULT_CALLBACK = new ProfileInstaller.DiagnosticsCallback() {
        @Override
        public void onDiagnosticReceived(final int code, final Object data) {
        }

        @Override
        public void onResultReceived(final int code, final Object data) {
        }
    };

    private CoroutineUtils() {
    }

    public static void runStartup(final Context context, final Executor executor, final ProfileInstaller.DiagnosticsCallback callback, final boolean force) {
        ProfileInstaller.writeProfile(context, executor, callback);
    }

    public static void checkResult(final Object result) {
        ResultKt.throwOnFailure(result);
    }
}
