package app.common;

/** Stand-in: the app's fragment base under this name; hands on to androidx.fragment.app.a0_2. */
public class CorrectionListHost extends androidx.fragment.app.a0_2 {
}
