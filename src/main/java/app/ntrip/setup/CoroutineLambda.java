/*
 * Two-argument suspend function, taking a scope plus a continuation, whose body only checks its
 * input and returns Unit without suspending.
 */
package app.ntrip.setup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Suspend lambda that completes at once with Unit.
public final class CoroutineLambda extends SuspendLambda implements Function2<Object, Object, Object> {

  public CoroutineLambda(Continuation continuation) {
    // Arity 2 matches Function2: the CoroutineScope and the continuation.
    super(2, continuation);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new CoroutineLambda(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // throwOnFailure rethrows the exception held in a failed Result; a normal value passes
    // through.
    ResultKt.throwOnFailure(obj);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    CoroutineScope coroutineScope = (CoroutineScope)obj;
    Continuation continuation = (Continuation)obj2;
    // A fresh instance is bound to the caller's continuation and run at once with Unit. So invoke
    // returns Unit and never COROUTINE_SUSPENDED.
    CoroutineLambda lambda = new CoroutineLambda(continuation);
    Unit unit = Unit.INSTANCE;
    lambda.invokeSuspend(unit);
    return unit;
  }
}
