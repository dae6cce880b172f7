package aead;

/** AES-GCM parameters built by SessionManager(13) (Tink's AesGcmParameters, whose constructor is private). */
public final class AesGcmParams {
    public final int keySizeBytes;
    public final int ivSizeBytes;
    public final int tagSizeBytes;
    public final AesGcmVariant variant;

    public AesGcmParams(final int keySizeBytes, final int ivSizeBytes, final int tagSizeBytes, final AesGcmVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }
}
