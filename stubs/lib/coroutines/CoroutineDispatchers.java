package coroutines;

import kotlinx.coroutines.scheduling.d_2;

/** Stand-in: kotlinx.coroutines.Dispatchers under an invented name: defaultDispatcher = Dispatchers.Default (as s4.c0_2.a). */
public final class CoroutineDispatchers {
    private CoroutineDispatchers() {}

    public static final d_2 defaultDispatcher = s4.c0_2.a;
}
