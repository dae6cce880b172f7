/*
 * Holds the suspended state of RtkReceiver.fetchSourceTable. On resume it stores the outcome in
 * result, flags label and calls fetchSourceTable again with itself as the continuation and null as
 * the first argument, so the call works from the state kept in this object.
 */
package app.rtk;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchSourceTableContinuation extends ContinuationImpl {
    public int label;
    public final RtkReceiver receiver;

    public FetchSourceTableContinuation(RtkReceiver receiver, Continuation continuation) {
        super(continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Following the Kotlin coroutine convention, the sign bit marks this call as a resumption
        // rather than a new start.
        this.label |= Integer.MIN_VALUE;
        return this.receiver.fetchSourceTable(null, this);
    }
    public Object result;
    public Object state;
    public int index;
    public List list;
}
