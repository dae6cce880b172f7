package app.rtk;

/**
 * Keeps loginTelnet's state across a suspension. Unlike the other continuations, the resume bit
 * goes on label2, not label.
 */
public final class LoginTelnetContinuation extends e4.c_2 {
    public int label;
    public int label2;
    public final RtkReceiver receiver;

    public LoginTelnetContinuation(RtkReceiver receiver, c4.e_2 continuation) {
        super(continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object d(Object outcome) {
        this.result = outcome;
        // The top bit of label2 is set before loginTelnet is re-entered with this object.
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
