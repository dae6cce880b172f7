/*
 * Coroutine body that emits the added survey into the project's invalidationTracker. create clones
 * the captured project and survey onto a new continuation. invoke builds that clone and runs
 * invokeSuspend directly with Unit, so the emission happens in the caller's coroutine.
 */
package app.model;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Tells the project's listeners, on the main thread, that a survey point was added. */
public final class AddSurveyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JobDatabase project;
    public final Survey survey;

    public AddSurveyLambda(JobDatabase project, Survey survey, Continuation continuation) {
        // Arity 2 stands for the scope and continuation arguments.
        super(2, continuation);
        this.project = project;
        this.survey = survey;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value passed in is not kept; only project and survey are copied.
        return new AddSurveyLambda(this.project, this.survey, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried in result is thrown instead of emitting the survey.
        ResultKt.throwOnFailure(result);
        this.project.invalidationTracker.tryEmit(this.survey);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores the scope after the cast.
        return ((AddSurveyLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
