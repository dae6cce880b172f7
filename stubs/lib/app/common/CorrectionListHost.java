package app.common;

/** Stand-in: the app's fragment base under this name; hands on to app.storage.CorrectionListHost. */
public class CorrectionListHost extends app.storage.CorrectionListHost {
}
