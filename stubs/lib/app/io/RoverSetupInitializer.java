package app.io;

import androidx.profileinstaller.ProfileInstaller;

/**
 * Stand-in for profileinstaller's ProfileInstaller.DiagnosticsCallback under the invented name:
 * onResult is onResultReceived, onCompressedAsset reports DIAGNOSTIC_PROFILE_IS_COMPRESSED.
 */
public interface RoverSetupInitializer extends ProfileInstaller.DiagnosticsCallback {
    default void onResult(final int code, final Object data) {
        this.onResultReceived(code, data);
    }

    default void onCompressedAsset() {
        this.onDiagnosticReceived(ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null);
    }
}
