package app.suspend;

import app.continuation.Continuation;

/**
 * Stand-in: kotlin.coroutines.jvm.internal.SuspendLambda (of two parameters) under an invented
 * name; create takes and gives the app.continuation.Continuation type (the real create wraps the
 * completion with Continuation.of). Start these with launch: invoke casts its continuation.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Continuation {
    public SuspendLambda(Continuation completion) {
        super(2, completion);
    }

    public abstract Continuation create(Object value, Continuation completion);

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation) create(value, Continuation.of((kotlin.coroutines.Continuation<Object>) completion));
    }
}
