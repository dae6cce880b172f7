package registry;

import java.security.GeneralSecurityException;

import keys.ParsedKey;

/**
 * The process-wide key parser SessionManager(11) calls (Tink's MutableSerializationRegistry). No
 * parser is registered in this app, so globalInstance stays unset.
 */
public abstract class PrimitiveRegistry {
    public static PrimitiveRegistry globalInstance;

    public abstract ParsedKey parseKey(KeyInfo keyInfo) throws GeneralSecurityException;
}
