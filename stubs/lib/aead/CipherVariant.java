package aead;

/** Output prefix variant of CipherParams (Tink's AesEaxParameters.Variant). */
public enum CipherVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
