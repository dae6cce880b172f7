/*
 * Carries RtkReceiver.runBaseSetup's state across suspensions: an iterator, five untyped values, a
 * flag and several integers live in fields between resumptions. invokeSuspend reads label before
 * storing the resume value, sets its sign bit and calls runBaseSetup again with placeholder nulls,
 * false and this object.
 */
package app.rtk;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunBaseSetupContinuation extends ContinuationImpl {
  public Object firstValue;

  public final RtkReceiver owner;

  public Iterator iterator;

  public Object secondValue;

  public Object thirdValue;

  public Object fourthValue;

  public Object fifthValue;

  public boolean flag;

  public RtkReceiver service;

  public Object result;

  public int label;

  public int code;

  public int index;

  public int input;

  public RunBaseSetupContinuation(RtkReceiver owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    int i = this.label;
    this.result = paramObject;
    this.label = i | Integer.MIN_VALUE;
    return this.owner.runBaseSetup(null, null, false, null, null,  null, this);
  }
}
