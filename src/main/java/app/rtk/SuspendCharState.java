package app.rtk;

public final class SuspendCharState extends e4.c_2 {
  public final RtkReceiver owner;

  public RtkReceiver service;

  public int index;

  public int count;

  public char ch;

  public Object result;

  public int label;

  public SuspendCharState(RtkReceiver setupRepository, c4.e_2 completion) {
    super(completion);
    this.owner = setupRepository;
  }

  @Override
  public final Object d(Object paramObject) {
    this.result = paramObject;
    this.label |= Integer.MIN_VALUE;
    // Re-enters waitUhfMode with '\0' after flagging label's top bit, so index, count and ch carry
    // the state.
    return this.owner.waitUhfMode('\0', this);
  }
}
