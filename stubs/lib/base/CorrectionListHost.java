package base;

/** Stand-in: the app's fragment base (base.BaseFragment) under the name the connection screens extend. */
public abstract class CorrectionListHost extends BaseFragment {
}
