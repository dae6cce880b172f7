package registry;

import java.util.Objects;

/** Map key of a serializer: object class and serialization class (Tink's private SerializerIndex). */
public final class SerializerKey {
    private final Class objectClass;
    private final Class serializationClass;

    public SerializerKey(final Class objectClass, final Class serializationClass) {
        this.objectClass = objectClass;
        this.serializationClass = serializationClass;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof SerializerKey && ((SerializerKey) o).objectClass.equals(this.objectClass) && ((SerializerKey) o).serializationClass.equals(this.serializationClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.objectClass, this.serializationClass);
    }

    @Override
    public String toString() {
        return this.objectClass.getSimpleName() + " with serialization type: " + this.serializationClass.getSimpleName();
    }
}
