package app.rtk;

import app.gps.TextSentence;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCorrectionState extends ContinuationImpl {
  public final RtkReceiver owner;

  public TextSentence model;

  public RtkReceiver service;

  public Object result;

  public int label;

  public SuspendCorrectionState(RtkReceiver setupRepository, Continuation completion) {
    super(completion);
    this.owner = setupRepository;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    this.result = paramObject;
    this.label |= Integer.MIN_VALUE;
    // Re-enters handleReceiverResponse with a null argument after flagging label's top bit, so
    // model and service carry the state.
    return this.owner.handleTextSentence(null, this);
  }
}
