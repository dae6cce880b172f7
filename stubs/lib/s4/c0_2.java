package s4;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.d_2;

/** Stand-in: the dispatcher holder under its shrunk name: a = the default dispatcher, b = IO. */
public final class c0_2 {
    private c0_2() {}

    public static final d_2 a = new d_2();
    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
