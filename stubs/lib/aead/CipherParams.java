package aead;

/** AES-EAX parameters built by SessionManager(12) (Tink's AesEaxParameters, whose constructor is private). */
public final class CipherParams {
    public final int keySizeBytes;
    public final int ivSizeBytes;
    public final int tagSizeBytes;
    public final CipherVariant variant;

    public CipherParams(final int keySizeBytes, final int ivSizeBytes, final int tagSizeBytes, final CipherVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }
}
