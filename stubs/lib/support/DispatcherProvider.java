package support;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Stand-in: kotlinx.coroutines.Dispatchers under an invented name: io is Dispatchers.IO. */
public final class DispatcherProvider {
    private DispatcherProvider() {}

    public static final CoroutineDispatcher io = Dispatchers.getIO();
}
