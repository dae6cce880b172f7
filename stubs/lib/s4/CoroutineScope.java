package s4;

/** Stand-in: kotlinx.coroutines.CoroutineScope under an invented name (used in casts only). */
public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
