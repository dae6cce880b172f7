package app.rtk;

public final class SuspendConnectionState extends e4.c_2 {
  public final RtkReceiver owner;

  public RtkReceiver service;

  public Object result;

  public int label;

  public SuspendConnectionState(RtkReceiver setupRepository, c4.e_2 completion) {
    super(completion);
    this.owner = setupRepository;
  }

  @Override
  public final Object d(Object paramObject) {
    this.result = paramObject;
    this.label |= Integer.MIN_VALUE;
    // Re-enters handleMessage with a null argument after flagging label's top bit, so only the
    // fields saved here carry state.
    return this.owner.handleMessage(null, this);
  }
}
