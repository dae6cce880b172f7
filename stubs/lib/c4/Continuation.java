package c4;

/** Stand-in: kotlin.coroutines.Continuation under an invented name; of() hands a real continuation on under it. */
public interface Continuation extends e_2 {
    static Continuation of(kotlin.coroutines.Continuation<Object> continuation) {
        return continuation == null || continuation instanceof Continuation ? (Continuation) continuation : HandedOn.of(continuation);
    }
}
