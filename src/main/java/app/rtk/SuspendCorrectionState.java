package app.rtk;

import app.gps.TextSentence;

public final class SuspendCorrectionState extends e4.c_2 {
  public final RtkReceiver owner;

  public TextSentence model;

  public RtkReceiver service;

  public Object result;

  public int label;

  public SuspendCorrectionState(RtkReceiver setupRepository, c4.e_2 completion) {
    super(completion);
    this.owner = setupRepository;
  }

  @Override
  public final Object d(Object paramObject) {
    this.result = paramObject;
    this.label |= Integer.MIN_VALUE;
    // Re-enters handleReceiverResponse with a null argument after flagging label's top bit, so
    // model and service carry the state.
    return this.owner.handleTextSentence(null, this);
  }
}
