package lazyinit;

/** Stand-in: kotlin.Lazy under an invented name; also every other name the code gives kotlin.Lazy. */
public interface LazyValue extends lazy.LazyValue, base.LazyValue, delegate.LazyValue, a4.d_2 {
}
