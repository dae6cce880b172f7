package s4;

import kotlinx.coroutines.CoroutineScope;

/** kotlinx.coroutines.CoroutineScope under its shrunk name (used in casts only). */
public interface t_2 extends CoroutineScope {
}
