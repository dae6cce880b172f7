package app.project;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

/**
 * Forwards every LiveData value to resultSink without changing it. All variants do the same thing
 * (0 serves the project list, 1 and 2 the Bluetooth screen, the rest the network screen).
 */
public final class LiveDataForwarder implements Observer {
    public final int variant;
    public final Function1 resultSink;

    public LiveDataForwarder(int variant, Function1 resultSink) {
        this.variant = variant;
        this.resultSink = resultSink;
    }

    @Override
    public final void onChanged(Object obj) {
        int variant = this.variant;
        Function1 resultSink = this.resultSink;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(resultSink, "$tmp0");
                // A null value is passed on just as it arrives.
                resultSink.invoke(obj);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(resultSink, "$tmp0");
                resultSink.invoke(obj);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(resultSink, "$tmp0");
                resultSink.invoke(obj);
                break;
            default:
                Intrinsics.checkNotNullParameter(resultSink, "$tmp0");
                resultSink.invoke(obj);
                break;
        }
    }
}
