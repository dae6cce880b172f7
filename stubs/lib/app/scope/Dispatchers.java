package app.scope;

import kotlinx.coroutines.scheduling.d_2;

/** Stand-in: kotlinx.coroutines.Dispatchers under an invented name: defaultDispatcher is Default. */
public final class Dispatchers {
    private Dispatchers() {}

    public static final d_2 defaultDispatcher = s4.c0_2.a;
}
