package c4;

import kotlin.coroutines.CoroutineContext;

/** Stand-in: a real continuation handed on under every shrunk Continuation name the code casts to. */
public final class HandedOn implements Continuation, continuation.Continuation {
    private final kotlin.coroutines.Continuation<Object> continuation;

    HandedOn(kotlin.coroutines.Continuation<Object> continuation) {
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }

    public static HandedOn of(kotlin.coroutines.Continuation<Object> continuation) {
        return new HandedOn(continuation);
    }
}
