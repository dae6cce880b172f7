package app.session;

import kotlin.coroutines.Continuation;

/** A suspending session step; StateContinuation carries its state across a suspension. */
public interface SessionTask {
    Object execute(Object input, Continuation continuation);
}
