/*
 * Coroutine body that copies a position report into the text rows of a PositionFragment's binding.
 * It is built with two parallel string arrays, values and labels, matched by index, and writes
 * each pair to its own row. invoke creates a fresh instance for the given continuation and runs
 * invokeSuspend straight through, since nothing here suspends. Because it calls setText, it has to
 * be launched on the main thread.
 */
package app.survey.ui;

import com.drabevik.survey.PositionFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import v1.PositionBinding;

public final class PositionInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PositionFragment fragment;
    public final String[] labels;
    public final String[] values;

    /**
     * values comes first in the parameter list and labels second, the reverse of how each row
     * prints them.
     */
    public PositionInfoCoroutine(String[] values, String[] labels, PositionFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.values = values;
        this.labels = labels;
        this.fragment = fragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new PositionInfoCoroutine(this.values, this.labels, this.fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PositionInfoCoroutine positionInfoCoroutine = (PositionInfoCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        positionInfoCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value before any view is touched.
        ResultKt.throwOnFailure(obj);
        String[] values = this.values;
        // When either array holds eight entries or fewer, nothing is written and the rows keep
        // their earlier text.
        if (values.length > 8) {
            String[] labels = this.labels;
            if (labels.length > 8) {
                PositionFragment fragment = this.fragment;
                PositionBinding positionBinding = fragment.positionBinding;
                // An update still queued when the screen has closed finds no binding and is dropped.
                if (positionBinding == null) return Unit.INSTANCE;
                Intrinsics.checkNotNull(positionBinding);
                // Row text is label, colon, tab, value: a label "X" with value "1.25" shows as
                // "X:", a tab, then "1.25"; each later row uses the same index in both arrays.
                positionBinding.row0.setText(labels[0] + ":\t" + values[0]);
                PositionBinding positionBinding2 = fragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding2);
                positionBinding2.row1.setText(labels[1] + ":\t" + values[1]);
                PositionBinding positionBinding3 = fragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding3);
                positionBinding3.row2.setText(labels[2] + ":\t" + values[2]);
                PositionBinding positionBinding4 = fragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding4);
                positionBinding4.row3.setText(labels[3] + ":\t" + values[3]);
                PositionBinding positionBinding5 = fragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding5);
                positionBinding5.row4.setText(labels[4] + ":\t" + values[4]);
                PositionBinding positionBinding6 = fragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding6);
                positionBinding6.row5.setText(labels[5] + ":\t" + values[5]);
                PositionBinding positionBinding7 = fragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding7);
                positionBinding7.row6.setText(labels[6] + ":\t" + values[6]);
                PositionBinding positionBinding8 = fragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding8);
                positionBinding8.row7.setText(labels[7] + ":\t" + values[7]);
                PositionBinding positionBinding9 = fragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding9);
                positionBinding9.row8.setText(labels[8] + ":\t" + values[8]);
                PositionBinding positionBinding10 = fragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding10);
                positionBinding10.row9.setText(labels[9] + ":\t" + values[9]);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
