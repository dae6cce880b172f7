package e4;

import c4.Continuation;

/**
 * Stand-in: kotlin.coroutines.jvm.internal.SuspendLambda (of two parameters) under an invented
 * name, with c4.Continuation continuations: the real create (what launch calls) hands the real
 * completion on wrapped (c4.Continuation.of) to create(value, c4.Continuation); invokeSuspend keeps
 * its name.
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
