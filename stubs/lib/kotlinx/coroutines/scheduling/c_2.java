package kotlinx.coroutines.scheduling;

/** Stand-in: the default dispatcher under another shrunk type name; same as d_2 (hands on to Dispatchers.Default). */
public final class c_2 extends d_2 {
}
