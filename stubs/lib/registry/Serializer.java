package registry;

/** Turns parameters of objectClass into serializationClass (Tink's ParametersSerializer). */
public abstract class Serializer {
    public final Class objectClass;
    public final Class serializationClass;

    protected Serializer(final Class objectClass, final Class serializationClass) {
        this.objectClass = objectClass;
        this.serializationClass = serializationClass;
    }
}
