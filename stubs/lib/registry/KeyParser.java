package registry;

/** Reads keys from serializationClass objects named by objectIdentifier (Tink's KeyParser). */
public abstract class KeyParser {
    public final Class serializationClass;
    public final Object objectIdentifier;

    protected KeyParser(final Class serializationClass, final Object objectIdentifier) {
        this.serializationClass = serializationClass;
        this.objectIdentifier = objectIdentifier;
    }
}
