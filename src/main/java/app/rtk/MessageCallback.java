package app.rtk;

/** Receives the result text of a connect attempt. */
public interface MessageCallback {
    void onMessage(String message);
}
