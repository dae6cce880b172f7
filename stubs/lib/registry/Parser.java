package registry;

/** Reads parameters from serializationClass objects named by objectIdentifier (Tink's ParametersParser). */
public abstract class Parser {
    public final Class serializationClass;
    public final Object objectIdentifier;

    protected Parser(final Class serializationClass, final Object objectIdentifier) {
        this.serializationClass = serializationClass;
        this.objectIdentifier = objectIdentifier;
    }
}
