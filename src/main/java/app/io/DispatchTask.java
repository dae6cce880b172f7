package app.io;

import androidx.profileinstaller.ProfileInstaller;

import java.io.Serializable;

// Kind 0 reports through the loader's callback, any other kind calls the callback directly.
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final int index;
    public final Object payload;

    public DispatchTask(Object target, int index, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        int index = this.index;
        Object target = this.target;
        // Kind 0 needs an AssetLoader target and any other kind a DiagnosticsCallback; a wrong
        // target type throws ClassCastException when the task runs, not when it is built.
        switch (kind) {
            case 0:
                ((AssetLoader) target).callback.onResultReceived(index, payload);
                return;
            default:
                ((ProfileInstaller.DiagnosticsCallback) target).onResultReceived(index, payload);
                return;
        }
    }
}
