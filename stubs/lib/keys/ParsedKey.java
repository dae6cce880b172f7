package keys;

/** A key as PrimitiveRegistry.parseKey returns it (Tink's Key). */
public abstract class ParsedKey {
}
