package registry;

/** Turns keys of objectClass into serializationClass (Tink's KeySerializer). */
public abstract class KeySerializer {
    public final Class objectClass;
    public final Class serializationClass;

    protected KeySerializer(final Class objectClass, final Class serializationClass) {
        this.objectClass = objectClass;
        this.serializationClass = serializationClass;
    }
}
