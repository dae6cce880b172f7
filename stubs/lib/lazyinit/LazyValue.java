package lazyinit;

/** Stand-in: kotlin.Lazy under an invented name (also usable as lazy.LazyValue and base.LazyValue). */
public interface LazyValue extends lazy.LazyValue, base.LazyValue {
}
