package a4;

import kotlin.Lazy;

/** Stand-in: kotlin.Lazy under its shrunk name. */
public interface d_2 extends Lazy<Object> {
}
