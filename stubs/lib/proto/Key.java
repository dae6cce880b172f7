package proto;

/** One key of a keyset as SessionManager(11) reads it (Tink's Keyset.Key). */
public interface Key {
    KeyStatus getStatus();

    int getKeyId();

    OutputPrefixType getOutputPrefixType();

    KeyData getKeyData();
}
