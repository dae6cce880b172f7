package app.crypto;

import java.security.GeneralSecurityException;
import java.security.Provider;

/** Makes a JCE engine (cipher, MAC, signature ...) by algorithm name, from the given provider or the default one. */
public interface EngineFactory {
    Object createCryptoInstance(String algorithm, Provider provider) throws GeneralSecurityException;
}
