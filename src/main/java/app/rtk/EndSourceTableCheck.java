/*
 * Wraps a marker search in a two-argument Kotlin suspend function object. invoke builds a fresh
 * instance through create that holds the text, then runs invokeSuspend on it at once; that body
 * never suspends, so the call returns the Boolean directly.
 */
package app.rtk;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

// Yields true while the received text does not yet contain the ENDSOURCETABLE marker.
public final class EndSourceTableCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object text, Object continuation) {
        // The cast to String comes before create, so a first argument that is not a String fails
        // here with ClassCastException.
        return ((EndSourceTableCheck) create((String) text, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    public Object sourceTable;

    public EndSourceTableCheck(Continuation continuation) {
        super(2, continuation);
    }

    protected EndSourceTableCheck() {
        super(2, null);
    }

    @Override
    public final Continuation create(Object sourceTable, Continuation continuation) {
        EndSourceTableCheck check = new EndSourceTableCheck(continuation);
        check.sourceTable = sourceTable;
        return check;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Rethrows the exception carried by outcome when it is a failed Result.
        ResultKt.throwOnFailure(outcome);
        // The search is case-sensitive and starts at index 0: text ending in "ENDSOURCETABLE\r\n"
        // gives false, while "endsourcetable" or an empty string gives true.
        return Boolean.valueOf(StringsKt.indexOf((String) this.sourceTable, "ENDSOURCETABLE", 0, false) == -1);
    }
}
