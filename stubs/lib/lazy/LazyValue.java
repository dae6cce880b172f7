package lazy;

import kotlin.Lazy;

/** Stand-in: kotlin.Lazy under an invented name. */
public interface LazyValue extends Lazy<Object> {
}
