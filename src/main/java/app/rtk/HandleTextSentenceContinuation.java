package app.rtk;

import app.gps.TextSentence;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleTextSentenceContinuation extends ContinuationImpl {
  public final RtkReceiver owner;

  public TextSentence model;

  public RtkReceiver service;

  public Object result;

  public int label;

  public HandleTextSentenceContinuation(RtkReceiver owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    this.result = paramObject;
    this.label |= Integer.MIN_VALUE;
    // Re-enters handleTextSentence with a null argument after flagging label's top bit, so
    // model and service carry the state.
    return this.owner.handleTextSentence(null, this);
  }
}
