package kotlinx.coroutines.flow;

import app.continuation.Continuation;

/** Stand-in: kotlinx FlowCollector under its shrunk name: a(value, continuation) is emit. */
public interface h_2 extends FlowCollector<Object> {
    Object a(Object value, Continuation continuation);

    @Override
    default Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return a(value, Continuation.of((kotlin.coroutines.Continuation) continuation));
    }
}
