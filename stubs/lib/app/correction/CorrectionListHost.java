package app.correction;

/** Stand-in: the app's fragment base under this name; hands on to app.common.CorrectionListHost. */
public class CorrectionListHost extends app.common.CorrectionListHost {
}
