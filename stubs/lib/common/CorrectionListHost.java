package common;

/**
 * Stand-in: the app's fragment base under this name; hands on to app.common.CorrectionListHost.
 * DEFAULT_STATE is the class-init constant R8 left in DialogClickListener's host variants (value unused).
 */
public class CorrectionListHost extends app.common.CorrectionListHost {
    public static final int DEFAULT_STATE = 0;
}
