package registry;

import java.util.Objects;

/** Map key of a parser: serialization class and object identifier (Tink's private ParserIndex). */
public final class ParserKey {
    private final Class serializationClass;
    private final Object objectIdentifier;

    public ParserKey(final Class serializationClass, final Object objectIdentifier) {
        this.serializationClass = serializationClass;
        this.objectIdentifier = objectIdentifier;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof ParserKey && ((ParserKey) o).serializationClass.equals(this.serializationClass) && ((ParserKey) o).objectIdentifier.equals(this.objectIdentifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.serializationClass, this.objectIdentifier);
    }

    @Override
    public String toString() {
        return this.serializationClass.getSimpleName() + ", object identifier: " + this.objectIdentifier;
    }
}
