/*
 * Carries RtkReceiver.waitUhfMode's state, two integers and a char, across suspensions;
 * invokeSuspend stores the resume value, sets label's sign bit and re-enters waitUhfMode with the
 * NUL character and this object.
 */
package app.rtk;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WaitUhfModeContinuation extends ContinuationImpl {
  public final RtkReceiver owner;

  public RtkReceiver service;

  public int index;

  public int count;

  public char ch;

  public Object result;

  public int label;

  public WaitUhfModeContinuation(RtkReceiver owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    this.result = paramObject;
    this.label |= Integer.MIN_VALUE;
    return this.owner.waitUhfMode('\0', this);
  }
}
