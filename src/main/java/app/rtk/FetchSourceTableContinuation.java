package app.rtk;

import java.util.List;

/**
 * Keeps fetchSourceTable's state across a suspension: a result, a state object, an index and the
 * list built so far.
 */
public final class FetchSourceTableContinuation extends e4.c_2 {
    public int label;
    public final RtkReceiver receiver;

    public FetchSourceTableContinuation(RtkReceiver receiver, c4.e_2 continuation) {
        super(continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object d(Object outcome) {
        this.result = outcome;
        // The top bit of label is set before fetchSourceTable is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.receiver.fetchSourceTable(null, this);
    }
    public Object result;
    public Object state;
    public int index;
    public List list;
}
