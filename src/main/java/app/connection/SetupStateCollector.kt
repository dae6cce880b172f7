package app.connection

import android.content.Context
import app.setup.RtkStatusEmitter
import app.setup.SetupViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Callback of the base stop (RtkReceiver.configureDevices): reports the result on the base setup screen. */
class SetupStateCollector(private val viewModel: SetupViewModel, private val kind: Int, private val context: Context) : (Boolean) -> Unit {
    override fun invoke(stopped: Boolean) {
        CoroutineScope(Dispatchers.Main).launch { RtkStatusEmitter(stopped, viewModel, context)(this) }
    }
}
