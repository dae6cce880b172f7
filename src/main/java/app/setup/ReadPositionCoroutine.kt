package app.setup

import app.session.SessionViewModel
import coordinates.CoordinateCompanion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.takeWhile

/** While reading is on, copies each receiver solution into the base position. */
class ReadPositionCoroutine(private val viewModel: SetupViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        SessionViewModel.getSession().connectionState.solutionFlow.takeWhile { viewModel.ready }.collect {
            viewModel.positionState.value = CoordinateCompanion.create(it.latitude, it.longitude, it.altitude)
        }
    }
}
