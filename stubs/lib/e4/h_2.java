package e4;

import c4.e_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda (of two parameters) under its shrunk name:
 * a(value, completion) is create, d(result) is invokeSuspend.
 */
public abstract class h_2 extends SuspendLambda implements e_2 {
    public h_2(e_2 completion) {
        super(2, completion);
    }

    public abstract e_2 a(Object value, e_2 completion);

    public abstract Object d(Object result);

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) a(value, e_2.of((Continuation<Object>) completion));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return d(result);
    }
}
