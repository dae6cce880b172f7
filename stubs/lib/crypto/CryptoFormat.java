package crypto;

/** Output prefixes of SessionManager(11) (Tink's CryptoFormat). */
public final class CryptoFormat {
    /** RAW keys (output prefix ordinal 3) add no prefix (Tink's RAW_PREFIX). */
    public static final byte[] LEGACY_PREFIX = new byte[0];

    private CryptoFormat() {}
}
