package mac;

/** A primitive added to SessionManager(11) in its full form (Tink's PrimitiveSet type parameter F). */
public interface FullPrimitive {
}
