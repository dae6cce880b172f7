/*
 * Holds the suspended state of RtkReceiver.requestBaseInfo; resuming stores the outcome in result
 * and re-enters requestBaseInfo with null for its argument and this object as the continuation,
 * whose fields include a CommandEntry array.
 */
package app.rtk;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestBaseInfoContinuation extends ContinuationImpl {
    public int label;
    public final RtkReceiver receiver;

    public RequestBaseInfoContinuation(RtkReceiver receiver, Continuation continuation) {
        super(continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Following the Kotlin coroutine convention, the sign bit marks this call as a resumption
        // rather than a new start.
        this.label |= Integer.MIN_VALUE;
        return this.receiver.requestBaseInfo(null, this);
    }
    public Object result;
    public RtkReceiver state;
    public int index;
    public int count;
    public CommandEntry[] items;
}
