package registry;

import androidx.core.util.Preconditions;

/** Stand-in for androidx core's Preconditions under the invented name (message first). */
public final class FontResultCallback {
    private FontResultCallback() {
    }

    public static void checkArgument(final String message, final boolean expression) {
        Preconditions.checkArgument(expression, message);
    }
}
