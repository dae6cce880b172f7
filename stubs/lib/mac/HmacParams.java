package mac;

/** HMAC parameters built by SessionManager(15) (Tink's HmacParameters, whose constructor is private). */
public final class HmacParams {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final HmacVariant variant;
    public final HashType hashType;

    public HmacParams(final int keySizeBytes, final int tagSizeBytes, final HmacVariant variant, final HashType hashType) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
        this.hashType = hashType;
    }
}
