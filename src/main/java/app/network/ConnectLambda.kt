package app.network

import app.connection.ConnectionMessageListener
import app.connection.ConnectionReadyProvider
import app.rtk.NetworkSettings
import app.session.SessionViewModel
import com.selmero.connection.ConnectionNetworkFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The network screen's connect job: records the settings and the network method in the view model,
 * then connects the session's receiver. The connect reports back to the screen through the
 * listener (dialog, result) and polls the screen's cancel flag.
 */
class ConnectLambda(
    private val fragment: ConnectionNetworkFragment,
    private val settings: NetworkSettings,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getViewModel()
        viewModel.networkSettings = settings
        // 1 = Bluetooth, 2 = network
        viewModel.connectionMethod = 2
        SessionViewModel.getSession().receiver.connect(
            fragment.requireContext(),
            settings,
            ConnectionMessageListener(fragment, 1),
            ConnectionReadyProvider(fragment, 1)
        )
    }
}
