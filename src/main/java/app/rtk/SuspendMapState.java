package app.rtk;

import java.util.Iterator;

public final class SuspendMapState extends e4.c_2 {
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

  public SuspendMapState(RtkReceiver setupRepository, c4.e_2 completion) {
    super(completion);
    this.owner = setupRepository;
  }

  @Override
  public final Object d(Object paramObject) {
    this.result = paramObject;
    this.label |= Integer.MIN_VALUE;
    // Re-enters runRoverSetup with null for every argument after flagging label's top bit, so
    // schema, the iterator and the saved values carry the state.
    return this.owner.runRoverSetup(null, null, null, null, this);
  }
}
