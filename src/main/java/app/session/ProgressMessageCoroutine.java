package app.session;

import app.continuation.Continuation;
import app.coroutines.CoroutineUtils;
import app.coroutines.Unit;
import app.functions.SuspendFunction2;
import app.scope.CoroutineScope;
import app.suspend.SuspendLambda;

import android.app.ProgressDialog;

/**
 * Sets a progress dialog's message from a coroutine. A null dialog makes the body do nothing.
 */
public final class ProgressMessageCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final ProgressDialog dialog;
    public final String message;

    public ProgressMessageCoroutine(ProgressDialog dialog, String str, Continuation continuation) {
        super(continuation);
        this.dialog = dialog;
        this.message = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create returns a fresh body carrying the same dialog and message.
        return new ProgressMessageCoroutine(dialog, message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        ProgressDialog progressDialog = this.dialog;
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
        return Unit.INSTANCE;
    }
}
