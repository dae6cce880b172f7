package app.rtk;

/**
 * Keeps requestRoverBaseInfo's state across a suspension: a result, the receiver, a loop index, a
 * count and the command array.
 */
public final class RequestRoverBaseInfoContinuation extends e4.c_2 {
    public int label;
    public final RtkReceiver receiver;

    public RequestRoverBaseInfoContinuation(RtkReceiver receiver, c4.e_2 continuation) {
        super(continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object d(Object outcome) {
        this.result = outcome;
        // The top bit of label is set before requestRoverBaseInfo is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.receiver.requestRoverBaseInfo(null, this);
    }
    public Object result;
    public CommandEntry[] items;
    public int index;
    public int count;
    public RtkReceiver state;
}
