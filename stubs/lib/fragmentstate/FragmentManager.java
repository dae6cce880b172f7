package fragmentstate;

import android.util.Log;

import app.core.SessionManager;

/** The parts of androidx FragmentManager that SessionManager(4) uses; its store is private there. */
public class FragmentManager {
    public SessionManager mFragmentStore;

    public static boolean isLoggingEnabled(final int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
