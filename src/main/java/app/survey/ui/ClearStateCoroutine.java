/*
 * Coroutine body that winds down a survey session held in a SurveyViewModel: it sends the receiver
 * one command, switches its polling off, then cancels whichever of the model's three background
 * jobs exist. invoke builds a fresh instance bound to the given continuation and runs
 * invokeSuspend straight through, since the body never suspends.
 */
package app.survey.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class ClearStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SurveyViewModel viewModel;

    public ClearStateCoroutine(SurveyViewModel surveyViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = surveyViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearStateCoroutine(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ClearStateCoroutine clearStateCoroutine = (ClearStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so the steps below run only on a
        // normal start.
        ResultKt.throwOnFailure(obj);
        SurveyViewModel surveyViewModel = this.viewModel;
        surveyViewModel.receiver.sendCommand("dm", "EM");
        surveyViewModel.receiver.setPollStatus(false);
        // Each job field may be null when that task was never launched; cancel is called only on
        // those present, and the fields keep their references afterwards.
        Job runningJob = surveyViewModel.runningJob;
        if (runningJob != null) {
            runningJob.cancel(null);
        }
        Job antennaJob = surveyViewModel.antennaJob;
        if (antennaJob != null) {
            antennaJob.cancel(null);
        }
        Job occupationJob = surveyViewModel.occupationJob;
        if (occupationJob != null) {
            occupationJob.cancel(null);
        }
        return Unit.INSTANCE;
    }
}
