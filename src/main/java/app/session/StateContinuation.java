/*
 * Suspension state for SessionTask.execute: it keeps the values that execute saves across a
 * suspension and, on resume, stores the outcome and calls execute again with itself.
 */
package app.session;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public SessionTask savedTask;
    public Result savedOutcome;
    public Object result;
    public int label;
    /**
     * The task that every resume re-enters.
     */
    public final SessionTask task;

    public StateContinuation(SessionTask task, Continuation continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption before re-entering the task.
        this.label |= Integer.MIN_VALUE;
        return this.task.execute(null, this);
    }
}
