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

/**
 * Fills the position rows with "label:\tvalue" text. For example, label A and value 1.2 give
 * "A:\t1.2".
 */
public final class PositionInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PositionFragment fragment;
    public final String[] labels;
    public final String[] values;

    public PositionInfoCoroutine(String[] strArr, String[] strArr2, PositionFragment positionFragment, Continuation continuation) {
        super(2, continuation);
        this.values = strArr;
        this.labels = strArr2;
        this.fragment = positionFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new PositionInfoCoroutine(this.values, this.labels, this.fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body synchronously and returns Unit without suspending.
        PositionInfoCoroutine positionInfoCoroutine = (PositionInfoCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        positionInfoCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String[] strArr = this.values;
        // Arrays of eight or fewer entries leave every row unchanged. The ten-entry arrays built
        // by SolutionFlowCollector fill all ten rows.
        if (strArr.length > 8) {
            String[] strArr2 = this.labels;
            if (strArr2.length > 8) {
                PositionFragment positionFragment = this.fragment;
                PositionBinding positionBinding = positionFragment.positionBinding;
                // An update still queued when the screen has closed finds no binding and is dropped.
                if (positionBinding == null) return Unit.INSTANCE;
                Intrinsics.checkNotNull(positionBinding);
                positionBinding.row0.setText(strArr2[0] + ":\t" + strArr[0]);
                PositionBinding positionBinding2 = positionFragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding2);
                positionBinding2.row1.setText(strArr2[1] + ":\t" + strArr[1]);
                PositionBinding positionBinding3 = positionFragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding3);
                positionBinding3.row2.setText(strArr2[2] + ":\t" + strArr[2]);
                PositionBinding positionBinding4 = positionFragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding4);
                positionBinding4.row3.setText(strArr2[3] + ":\t" + strArr[3]);
                PositionBinding positionBinding5 = positionFragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding5);
                positionBinding5.row4.setText(strArr2[4] + ":\t" + strArr[4]);
                PositionBinding positionBinding6 = positionFragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding6);
                positionBinding6.row5.setText(strArr2[5] + ":\t" + strArr[5]);
                PositionBinding positionBinding7 = positionFragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding7);
                positionBinding7.row6.setText(strArr2[6] + ":\t" + strArr[6]);
                PositionBinding positionBinding8 = positionFragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding8);
                positionBinding8.row7.setText(strArr2[7] + ":\t" + strArr[7]);
                PositionBinding positionBinding9 = positionFragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding9);
                positionBinding9.row8.setText(strArr2[8] + ":\t" + strArr[8]);
                PositionBinding positionBinding10 = positionFragment.positionBinding;
                Intrinsics.checkNotNull(positionBinding10);
                positionBinding10.row9.setText(strArr2[9] + ":\t" + strArr[9]);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
