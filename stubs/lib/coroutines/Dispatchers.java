package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/** kotlinx.coroutines.Dispatchers under the names the base setup screens use. */
public final class Dispatchers {
    private Dispatchers() {}

    public static final DefaultScheduler Default = DefaultScheduler.INSTANCE;
    public static final CoroutineDispatcher IO = kotlinx.coroutines.Dispatchers.getIO();
}
