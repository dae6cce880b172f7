/*
 * Carries RtkReceiver.setupNtripAddress's state, an untyped state value and an ArrayList, across
 * suspensions; invokeSuspend stores the resume value, sets label's sign bit and re-enters
 * setupNtripAddress with null and this object.
 */
package app.rtk;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetupNtripAddressContinuation extends ContinuationImpl {
  public Object state;

  public final RtkReceiver owner;

  public ArrayList items;

  public RtkReceiver service;

  public Object result;

  public int label;

  public SetupNtripAddressContinuation(RtkReceiver owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    this.result = paramObject;
    this.label |= Integer.MIN_VALUE;
    return this.owner.setupNtripAddress(null, this);
  }
}
