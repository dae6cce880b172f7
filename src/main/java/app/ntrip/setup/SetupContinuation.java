/*
 * Keeps a suspended submitConfig call's values between resumptions: string inputs, a callback
 * reference, the owning view model, the last result and the label bits.
 */
package app.ntrip.setup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

/** Continuation of the suspending {@code submitConfig} call. */
public final class SetupContinuation extends ContinuationImpl {
  public final NtripRoverSetupViewModel outer;

  public SetupContinuation(NtripRoverSetupViewModel outer, Continuation continuation) {
    super(continuation);
    this.outer = outer;
  }

  public int labelBits;

  public String user;

  public Ref.ObjectRef callback;

  public Object result;

  public NtripRoverSetupViewModel owner;

  public String host;

  public String password;

  public String nmea;

  public String mountPoint;

  public String port;

  @Override
  public final Object invokeSuspend(Object result) {
    // Stores the result, flags the resume and re-enters submitConfig.
    this.result = result;
    // Setting the sign bit, Integer.MIN_VALUE, marks this object as resumed and leaves the other
    // label bits as they were.
    labelBits |= Integer.MIN_VALUE;
    // All six arguments are null, so on resume submitConfig must take its values from this
    // continuation.
    return outer.submitConfig(null, null, null, null, null, null, SetupContinuation.this);
  }
}
