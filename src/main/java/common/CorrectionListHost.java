package common;

/** The class-init constant R8 left in DialogClickListener's host variants (value unused). */
public final class CorrectionListHost {
    private CorrectionListHost() {}

    public static final int DEFAULT_STATE = 0;
}
