package continuation;

/** Stand-in: kotlin.coroutines.Continuation under an invented package; of() hands a real one on under it. */
public interface Continuation extends kotlin.coroutines.Continuation<Object> {
    static Continuation of(kotlin.coroutines.Continuation<Object> continuation) {
        return continuation == null || continuation instanceof Continuation ? (Continuation) continuation : c4.HandedOn.of(continuation);
    }
}
