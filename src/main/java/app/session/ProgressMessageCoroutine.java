/*
 * Coroutine body that puts a given text into a progress dialog, so a message change can be
 * launched as its own coroutine. Each invoke makes a fresh copy with the same dialog and text and
 * runs it once.
 */
package app.session;

import android.app.ProgressDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProgressMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProgressDialog dialog;
    public final String message;

    public ProgressMessageCoroutine(ProgressDialog dialog, String message, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ProgressMessageCoroutine(dialog, message, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ProgressMessageCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume rethrows here and leaves the dialog unchanged.
        ResultKt.throwOnFailure(result);
        ProgressDialog progressDialog = this.dialog;
        // A null dialog turns the body into a no-op that still returns Unit.
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
        return Unit.INSTANCE;
    }
}
