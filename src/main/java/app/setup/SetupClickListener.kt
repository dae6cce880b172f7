package app.setup

import android.view.View
import app.connection.SetupStateCollector
import app.session.SessionViewModel
import app.rtk.BaseRoverSetup
import com.drabevik.survey.base.BaseSetupFragment
import com.fenmelin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetupClickListener(
    private val fragment: BaseSetupFragment,
    private val action: Int)
    : View.OnClickListener
{
    override fun onClick(view: View) {
        when (action) {
            // Action codes: 0 starts the base with the selected setup, 1 stops the base, 2 opens the
            // base position, 3 the antenna and any other code the correction source.
            0 -> {
                val viewModel = fragment.getViewModel()
                val context = fragment.requireContext()
                // A missing selection or one that is not a BaseRoverSetup fails the cast and
                // becomes null, so both cases show the prompt.
                val rtkSetup = try { SetupViewModel.getSelectedSetup() as BaseRoverSetup } catch (e: Exception) { null }
                if (rtkSetup == null) {
                    // The prompt event is emitted on the main dispatcher.
                    CoroutineScope(Dispatchers.Main).launch {
                        viewModel.eventFlow.emit(ShowToastEvent(context.getString(R.string.select_base_settings)))
                    }
                } else {
                    // The base start runs on the IO dispatcher, off the main thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        BaseStartCoroutine(viewModel, rtkSetup, context)(this)
                    }
                }
            }
            1 -> {
                val viewModel = fragment.getViewModel()
                val context = fragment.requireContext()
                CoroutineScope(Dispatchers.IO).launch {
                    SessionViewModel.getSession().receiver.configureDevices(
                        SetupStateCollector(viewModel, 3, context))
                }
            }
            2 -> fragment.openPosition.invoke()
            3 -> fragment.openAntenna.invoke()
            else -> fragment.openCorrectionSource.invoke()
        }
    }
}
