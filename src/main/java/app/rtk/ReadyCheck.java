package app.rtk;

/** Tells a connect attempt whether the user has cancelled it. */
public interface ReadyCheck {
    boolean isCanceled();
}
