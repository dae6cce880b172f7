package rover;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Stand-in: kotlinx.coroutines.Dispatchers under an invented name: background is IO. */
public final class DispatcherHolder {
    private DispatcherHolder() {}

    public static final CoroutineDispatcher background = Dispatchers.getIO();
}
