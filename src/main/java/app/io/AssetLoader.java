/*
 * Holds an executor, a ProfileInstaller diagnostics callback, an asset path, a cache directory and
 * a byte table chosen once from the running API level. openStream opens a named asset through a
 * file descriptor and returns null when the asset cannot be opened, instead of throwing. dispatch
 * passes a result code and payload to the callback on the executor through DispatchTask.
 */
package app.io;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import androidx.profileinstaller.ProfileInstaller;

import platform.ProfileVersion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetLoader {
    public final Executor executor;
    public final ProfileInstaller.DiagnosticsCallback callback;
    /**
     * Null when the API level has no matching table, so any reader must allow for null.
     */
    public final byte[] key;
    public final String path;
    public final File file;
    public AssetEntry[] entries;
    public byte[] cache;
    public boolean ready = false;

    public AssetLoader(
            AssetManager manager,
            Executor executor,
            ProfileInstaller.DiagnosticsCallback callback,
            String path,
            File cacheDir) {
        this.executor = executor;
        this.callback = callback;
        this.path = path;
        this.file = cacheDir;
        // Picks the byte table that matches the running API level.
        int sdk = Build.VERSION.SDK_INT;
        byte[] k;
        // Levels above 33 (TIRAMISU) skip the switch and get null. Levels at or below it with no
        // case, such as 23, reach the default and also get null.
        if (sdk <= Build.VERSION_CODES.TIRAMISU) {
            switch (sdk) {
                case Build.VERSION_CODES.N, Build.VERSION_CODES.N_MR1:
                    k = ProfileVersion.API_24;
                    break;
                case Build.VERSION_CODES.O:
                    k = ProfileVersion.API_26;
                    break;
                case Build.VERSION_CODES.O_MR1:
                    k = ProfileVersion.API_27;
                    break;
                // Several levels share one table here; for example, sdk 29 (Q) lands in this case
                // and takes API_28.
                case Build.VERSION_CODES.P, Build.VERSION_CODES.Q, Build.VERSION_CODES.R:
                    k = ProfileVersion.API_28;
                    break;
                case Build.VERSION_CODES.S, Build.VERSION_CODES.S_V2, Build.VERSION_CODES.TIRAMISU:
                    k = ProfileVersion.API_31;
                    break;
                default:
                    k = null;
                    break;
            }
        } else {
            k = null;
        }
        this.key = k;
    }

    /** Returns null when the asset cannot be opened; compressed assets are reported to the callback. */
    public final FileInputStream openStream(AssetManager am, String name) throws IOException {
        try {
            // openFd only works for assets stored uncompressed in the APK. Other IOExceptions from
            // it reach the caller.
            AssetFileDescriptor afd = am.openFd(name);
            return afd.createInputStream();
        } catch (FileNotFoundException fe) {
            String msg = fe.getMessage();
            // A null message, or one without the word compressed, is treated as a plain missing
            // asset and returns null with no diagnostic.
            if (msg != null && msg.contains("compressed")) {
                callback.onDiagnosticReceived(ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null);
                return null;
            }
            return null;
        }
    }

    /** Runs the callback on the executor. */
    public final void dispatch(int status, Serializable msg) {
        // Kind 0 makes the task call callback.onResultReceived(status, msg) on the executor
        // thread instead of the caller's.
        Runnable r = new DispatchTask(this, status, msg, 0);
        // When the executor runs tasks on another thread, dispatch returns before the callback
        // runs.
        executor.execute(r);
    }
}
