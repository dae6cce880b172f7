package aead;

/** Output prefix variant of AesGcmParams (Tink's AesGcmParameters.Variant). */
public enum AesGcmVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
