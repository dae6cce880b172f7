/*
 * Holds the suspended state of RtkReceiver.loginTelnet; resuming stores the outcome in result and
 * re-enters loginTelnet with both ordinary arguments null and this object as the continuation.
 */
package app.rtk;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginTelnetContinuation extends ContinuationImpl {
    public int label;
    public int label2;
    public final RtkReceiver receiver;

    public LoginTelnetContinuation(RtkReceiver receiver, Continuation continuation) {
        super(continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // The resumption sign bit goes into label2 here and leaves label unchanged, unlike the
        // other continuations in this package, which flag label.
        this.label2 |= Integer.MIN_VALUE;
        return this.receiver.loginTelnet(null, null, this);
    }
    public Object result;
    public RtkReceiver state;
    public int index;
    public int count;
    public String first;
    public String second;
    public String third;
}
