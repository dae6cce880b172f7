package app.setup

import app.session.SessionViewModel
import coordinates.CoordinateCompanion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.takeWhile

/**
 * While reading is on, copies each valid receiver solution (an epoch with a position) that comes
 * from now on into the base position. The receiver is asked for the messages it takes;
 * StopPositionMessagesCoroutine stops them.
 */
class ReadPositionCoroutine(private val viewModel: SetupViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val receiver = SessionViewModel.getSession().receiver
        receiver.sendCommand("em,,$MESSAGES", "EM")
        receiver.solutionFlow.drop(1).takeWhile { viewModel.readingPosition }.collect {
            if (it.valid && it.solutionType > 0) {
                viewModel.positionState.value = CoordinateCompanion.create(it.latitude, it.longitude, it.altitude)
            }
        }
    }

    companion object {
        /** The position and the end of an epoch, which publishes it. */
        const val MESSAGES = "jps/{PG,EE}"
    }
}
