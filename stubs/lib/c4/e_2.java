package c4;

import kotlin.coroutines.Continuation;

/** kotlin.coroutines.Continuation under its shrunk name; of() hands a real continuation on under it. */
public interface e_2 extends Continuation<Object> {
    static e_2 of(Continuation<Object> continuation) {
        return continuation == null || continuation instanceof e_2 ? (e_2) continuation : HandedOn.of(continuation);
    }
}
