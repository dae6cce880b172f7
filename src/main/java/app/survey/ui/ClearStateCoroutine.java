package app.survey.ui;

import a4.CoroutineUtils;
import a4.Unit;
import c4.Continuation;
import e4.SuspendLambda;
import i4.SuspendFunction2;
import s4.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Stops survey work: sends a command to the receiver, clears the listening flag, then cancels the
 * running, antenna and occupation jobs.
 */
public final class ClearStateCoroutine extends SuspendLambda implements SuspendFunction2 {

    public final SurveyViewModel viewModel;

    public ClearStateCoroutine(SurveyViewModel surveyViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = surveyViewModel;
    }

    @Override // e4.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearStateCoroutine(this.viewModel, continuation);
    }

    @Override // i4.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        ClearStateCoroutine clearStateCoroutine = (ClearStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // e4.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        SurveyViewModel surveyViewModel = this.viewModel;
        surveyViewModel.receiver.sendCommand("dm", "EM");
        // Listening is turned off before any job is cancelled.
        surveyViewModel.receiver.setPollStatus(false);
        // Each job is null until it has been started, and the null jobs are skipped.
        Job job2 = surveyViewModel.runningJob;
        if (job2 != null) {
            job2.cancel(null);
        }
        Job job3 = surveyViewModel.antennaJob;
        if (job3 != null) {
            job3.cancel(null);
        }
        Job job4 = surveyViewModel.occupationJob;
        if (job4 != null) {
            job4.cancel(null);
        }
        return Unit.INSTANCE;
    }
}
