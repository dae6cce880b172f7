/*
 * Keeps RtkReceiver.parseStream's state between suspensions: the entry array, the byte buffer and
 * the integer counters survive in fields. invokeSuspend stores the resume value, sets label's sign
 * bit and re-enters parseStream with a null buffer, zero and this object.
 */
package app.rtk;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseStreamContinuation extends ContinuationImpl {
    public final RtkReceiver owner;

    public ProtocolEntry[] items;

    public byte[] bytes;

    public RtkReceiver service;

    public int total;

    public int count;

    public int offset;

    public int length;

    public int index;

    public Object result;

    public int label;

    public ParseStreamContinuation(RtkReceiver owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.parseStream(null, 0, this);
    }
}
