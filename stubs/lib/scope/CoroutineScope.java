package scope;

/** Stand-in: kotlinx.coroutines.CoroutineScope under an invented package (used in casts only). */
public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
