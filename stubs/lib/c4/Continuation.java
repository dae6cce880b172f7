package c4;

import kotlin.coroutines.CoroutineContext;

/** Stand-in: kotlin.coroutines.Continuation under an invented name; of() hands a real continuation on under it. */
public interface Continuation extends e_2 {
    static Continuation of(kotlin.coroutines.Continuation<Object> continuation) {
        if (continuation == null || continuation instanceof Continuation) {
            return (Continuation) continuation;
        }
        return new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
