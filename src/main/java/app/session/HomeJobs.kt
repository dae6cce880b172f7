package app.session

import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import app.rtk.BluetoothDeviceInfo
import app.rtk.ConnectionState
import app.rtk.NetworkSettings
import base.BaseFragment
import com.fenmelin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * The home screen's receiver jobs. Each runs on the caller's IO coroutine; the bodies that the
 * session coroutines hold (close, monitoring reset, progress text) are run through them.
 */

private suspend fun run(body: Any) = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    launch(block = body as suspend CoroutineScope.() -> Unit)
}

/** Connects to the receiver last saved on the connection screens, if one was. */
suspend fun ConnectionViewModel.connectLastReceiver(context: Context) {
    val prefs = context.getSharedPreferences("Connection", 0)
    if (!prefs.contains("ConnectionMethod")) return
    val method = if (prefs.getString("ConnectionMethod", "BLUETOOTH") == "NETWORK") {
        NetworkSettings(
            prefs.getString("NetworkAddress", "") ?: "", prefs.getInt("NetworkPort", 8002),
            prefs.getString("Login", "") ?: "", prefs.getString("Password", "") ?: ""
        )
    } else {
        BluetoothDeviceInfo(prefs.getString("BluetoothAddress", "") ?: "", prefs.getString("BluetoothName", "") ?: "")
    }
    SessionViewModel.getSession().receiver.connect(context, method, null, null)
}

/** A job is active while the open project's folder exists. */
fun ConnectionViewModel.isJobActive(context: Context): Boolean {
    return SessionViewModel.getSession().getProject().appStore.getProjectFolder().isDirectory
}

fun ConnectionViewModel.isReceiverConnected(): Boolean =
    SessionViewModel.getSession().receiver.connectionState.value == ConnectionState.CONNECTED

suspend fun ConnectionViewModel.disconnect() {
    run(CloseConnectionCoroutine(this, null))
}

/** Keeps the receiver's status polled while connected; each status update calls onUpdate. */
suspend fun ConnectionViewModel.startRecordingRTCMLogger(onUpdate: () -> Any?) {
    val receiver = SessionViewModel.getSession().receiver
    receiver.isMonitoring = true
    receiver.pollStatus = true
    receiver.statusFlow.collect { onUpdate() }
}

/** Stops the epoch messages and the status job when the home screen is left. */
suspend fun ConnectionViewModel.startMonitoringJob() {
    run(ModeResetCoroutine(this, null))
}

/** Sets the receiver up as a rover with the selected rover setup; progress goes to the dialog. */
suspend fun ConnectionViewModel.startRTKCorrections(context: Context, dialog: ProgressDialog?, fragment: BaseFragment) {
    val store = SessionViewModel.getSession().setupStore
    val setup = store.setups.firstOrNull { it.profileName == store.activeName }
    if (setup == null) {
        finish(fragment, context.getString(R.string.select_rover_settings))
        return
    }
    SessionViewModel.getSession().receiver.runRoverSetup(setup, context, { showProgressLater(dialog, it) }) { ok, message ->
        showProgressLater(dialog, if (ok) context.getString(R.string.rtk_rover_started) else message ?: context.getString(R.string.setup_error))
    }
    finish(fragment, null)
}

/** Stops the rover's corrections: the receiver goes back to single-point mode. */
suspend fun ConnectionViewModel.stopCorrections(fragment: BaseFragment) {
    SessionViewModel.getSession().receiver.configureDevices(null)
    finish(fragment, fragment.getString(R.string.rtk_rover_stopped))
}

private fun showProgressLater(dialog: ProgressDialog?, message: String) {
    CoroutineScope(Dispatchers.Main).launch { run(ProgressMessageCoroutine(dialog, message, null)) }
}

private suspend fun finish(fragment: BaseFragment, message: String?) = withContext(Dispatchers.Main) {
    fragment.hideProgressDialog()
    if (message != null) Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
}
