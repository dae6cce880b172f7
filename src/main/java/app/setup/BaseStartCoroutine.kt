package app.setup

import android.content.Context
import app.rtk.BaseRoverSetup
import app.rtk.Fix
import app.session.SessionViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the base with the chosen setup at the base position. The antenna reference point is the
 * position raised by the antenna height; the antenna setup is "1" for a slant height, else the
 * vertical offset in millimetres (the reverse of PositionUpdateHandler).
 */
class BaseStartCoroutine(
    private val viewModel: SetupViewModel,
    private val setup: BaseRoverSetup,
    private val context: Context
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val position = viewModel.positionState.value.values
        val antenna = viewModel.antennaState.value
        val height = antenna.height
        val antennaSetup = if (antenna.isSlant) "1" else (antenna.verticalOffset * 1000).toInt().toString()
        val fix = Fix(position[0], position[1], position[2] + height, position[0], position[1], position[2] + height,
            antenna.antennaId, antennaSetup, height, height)
        SessionViewModel.getSession().receiver.runBaseSetup(setup, fix, true, context,
            { PositionUpdateHandler(viewModel, 1).invoke(it) }, { ok, message -> RecordFixCoroutine(viewModel, fix, height, height, context).invoke(ok, message) })
    }
}
