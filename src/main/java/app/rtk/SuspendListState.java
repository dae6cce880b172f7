package app.rtk;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendListState extends ContinuationImpl {
  public Object state;

  public final RtkReceiver owner;

  public ArrayList items;

  public RtkReceiver service;

  public Object result;

  public int label;

  public SuspendListState(RtkReceiver setupRepository, Continuation completion) {
    super(completion);
    this.owner = setupRepository;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    this.result = paramObject;
    this.label |= Integer.MIN_VALUE;
    // Re-enters setupNtripAddress with a null argument after flagging label's top bit, so state
    // and items carry the state.
    return this.owner.setupNtripAddress(null, this);
  }
}
