package registry;

import java.util.Map;

/** The four maps SessionManager(14) copies (Tink's SerializationRegistry, whose maps are private). */
public final class RegistrySnapshot {
    public final Map serializers;
    public final Map parsers;
    public final Map keySerializers;
    public final Map keyParsers;

    public RegistrySnapshot(final Map serializers, final Map parsers, final Map keySerializers, final Map keyParsers) {
        this.serializers = serializers;
        this.parsers = parsers;
        this.keySerializers = keySerializers;
        this.keyParsers = keyParsers;
    }
}
