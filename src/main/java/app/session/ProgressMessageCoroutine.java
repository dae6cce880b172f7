package app.session;

import android.app.ProgressDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sets a progress dialog's message from a coroutine. A null dialog makes the body do nothing.
 */
public final class ProgressMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProgressDialog dialog;
    public final String message;

    public ProgressMessageCoroutine(ProgressDialog dialog, String str, Continuation continuation) {
        super(2, continuation);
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
        ResultKt.throwOnFailure(obj);
        ProgressDialog progressDialog = this.dialog;
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
        return Unit.INSTANCE;
    }
}
