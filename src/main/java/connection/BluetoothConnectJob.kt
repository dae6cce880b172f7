package connection

import app.connection.ConnectionMessageListener
import app.connection.ConnectionReadyProvider
import app.rtk.BluetoothDeviceInfo
import app.session.SessionViewModel
import com.selmero.connection.ConnectionBluetoothFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The Bluetooth screen's connect job: remembers the chosen device in the view model, then connects
 * the session's receiver to it.
 */
class BluetoothConnectJob(
    private val fragment: ConnectionBluetoothFragment,
    private val device: BluetoothDeviceInfo,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getViewModel().selectedDevice = device
        SessionViewModel.getSession().receiver.connect(
            fragment.requireContext(),
            device,
            ConnectionMessageListener(fragment, 0),
            ConnectionReadyProvider(fragment, 0)
        )
    }
}
