package tasks;

import kotlinx.coroutines.scheduling.c_2;

/** Stand-in: kotlinx.coroutines.Dispatchers under an invented name: background is Dispatchers.Default. */
public final class Dispatchers {
    private Dispatchers() {}

    public static final c_2 background = new c_2();
}
