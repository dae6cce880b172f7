package coroutines;

import kotlinx.coroutines.scheduling.d_2;

/** Stand-in: kotlinx.coroutines.Dispatchers under an invented name: defaultDispatcher = Dispatchers.Default. */
public final class CoroutineDispatchers {
    private CoroutineDispatchers() {}

    public static final d_2 defaultDispatcher = new d_2();
}
