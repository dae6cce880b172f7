package app.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/** Stand-in: kotlinx.coroutines.Dispatchers under an invented name: backgroundDispatcher = IO, defaultDispatcher = Default. */
public final class CoroutineDispatchers {
    private CoroutineDispatchers() {}

    public static final CoroutineDispatcher backgroundDispatcher = Dispatchers.getIO();
    public static final DefaultScheduler defaultDispatcher = DefaultScheduler.INSTANCE;
}
