/*
 * Carries RtkReceiver.runRoverSetup's state across suspensions, keeping a schema, an iterator,
 * four untyped values, a flag and integer counters in fields. invokeSuspend stores the resume
 * value, sets label's sign bit and re-enters runRoverSetup with four nulls and this object.
 */
package app.rtk;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunRoverSetupContinuation extends ContinuationImpl {
  public final RtkReceiver owner;

  public Object schema;

  public RtkReceiver service;

  public Object firstValue;

  public Object secondValue;

  public Iterator iterator;

  public Object thirdValue;

  public Object fourthValue;

  public boolean flag;

  public Object result;

  public int label;

  public int code;

  public int index;

  public RunRoverSetupContinuation(RtkReceiver owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    this.result = paramObject;
    this.label |= Integer.MIN_VALUE;
    return this.owner.runRoverSetup(null, null, null, null, this);
  }
}
