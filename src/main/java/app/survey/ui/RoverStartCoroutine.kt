package app.survey.ui

import android.content.Context
import app.rtk.BaseRoverSetup
import app.rtk.ProfileSetup
import app.session.SessionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun ConnectionListViewModel.startRover(setup: BaseRoverSetup, context: Context) {
    // Only profile setups become the active rover setup. This step is skipped if the session has
    // no setup store.
    if (setup is ProfileSetup) {
        SessionViewModel.getSession().setupStore?.activate(setup)
    }
    val connectionState = SessionViewModel.getSession().receiver
    // Status callbacks go to a ConnectionStatusHandler bound to this view model and context.
    connectionState.runRoverSetup(
        rover = setup,
        context = context,
        onProgress = StringMessageEmitter(this),
        onComplete = { started, message -> ConnectionStatusHandler(this, context).invoke(started, message) }
    )
}

/** The rover start with the selected setup. */
class RoverStartCoroutine(
    val setup: BaseRoverSetup,
    val viewModel: ConnectionListViewModel,
    val context: Context,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.startRover(setup, context)
}
