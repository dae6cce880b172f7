package kotlinx.coroutines.internal;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** MainDispatcherLoader under its shrunk name: a is the main dispatcher. */
public final class m_2 {
    private m_2() {}

    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
