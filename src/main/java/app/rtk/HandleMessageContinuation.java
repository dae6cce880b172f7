/*
 * Keeps RtkReceiver.handleMessage's state across suspensions: invokeSuspend records the resume
 * value, sets label's sign bit and calls handleMessage again with a null argument and this object.
 */
package app.rtk;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleMessageContinuation extends ContinuationImpl {
  public final RtkReceiver owner;

  public RtkReceiver service;

  public Object result;

  public int label;

  public HandleMessageContinuation(RtkReceiver owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    this.result = paramObject;
    this.label |= Integer.MIN_VALUE;
    return this.owner.handleMessage(null, this);
  }
}
