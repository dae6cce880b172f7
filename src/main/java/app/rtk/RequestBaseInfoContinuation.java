package app.rtk;

/**
 * Keeps requestBaseInfo's state across a suspension: a result, the receiver, a loop index, a count
 * and the command array.
 */
public final class RequestBaseInfoContinuation extends e4.c_2 {
    public int label;
    public final RtkReceiver receiver;

    public RequestBaseInfoContinuation(RtkReceiver receiver, c4.e_2 continuation) {
        super(continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object d(Object outcome) {
        this.result = outcome;
        // The top bit of label is set before requestBaseInfo is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.receiver.requestBaseInfo(null, this);
    }
    public Object result;
    public RtkReceiver state;
    public int index;
    public int count;
    public CommandEntry[] items;
}
