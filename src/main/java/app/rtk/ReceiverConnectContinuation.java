/*
 * Lets the coroutine machinery resume RtkReceiver.connect by calling invokeSuspend with the
 * awaited result.
 */
package app.rtk;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of RtkReceiver.connect: stores the resumed result and re-enters the method. */
public final class ReceiverConnectContinuation extends ContinuationImpl {
    public RtkReceiver savedReceiver;
    public Object savedFirst;
    public Object savedSecond;
    public Object savedThird;
    public ConnectionMethod savedTask;
    public Object result;
    public int resultState;
    public final RtkReceiver owner;

    public ReceiverConnectContinuation(RtkReceiver owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of resultState is set on each resume; the lower bits are left as they were.
        this.resultState |= Integer.MIN_VALUE;
        // connect's return value goes straight back to the caller of invokeSuspend.
        return owner.connect(null, null, null, null, this);
    }
}
