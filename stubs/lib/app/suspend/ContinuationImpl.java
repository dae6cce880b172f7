package app.suspend;

import app.continuation.Continuation;

/** Stand-in: kotlin.coroutines.jvm.internal.ContinuationImpl under an invented name. */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl implements Continuation {
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
