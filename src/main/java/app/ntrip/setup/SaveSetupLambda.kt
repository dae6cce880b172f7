/*
 * Reads six form fields from the fragment's binding, hands them to the view model's submitConfig
 * to build and store the setup, then leaves the screen. SaveSetupLambda wraps this as a launch
 * block.
 */
package app.ntrip.setup

import androidx.navigation.fragment.findNavController
import app.ui.binding.MountListBinding
import app.ui.binding.TextFieldBinding
import com.drabevik.survey.setup.NtripRoverSetupFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The binding holds its fields as Object.
private val Any.editText get() = (this as TextFieldBinding).editText
private val Any.autoCompleteField get() = (this as MountListBinding).autoCompleteField

internal suspend fun saveSetup(
    fragment: NtripRoverSetupFragment,
) = with(fragment) {
    // submitConfig suspends through the protocol version query and the store call; a failed query
    // is only toasted and the setup is saved with version 1.
    viewModel.submitConfig(
        binding.profileNameField.editText.text.toString(),
        binding.addressField.editText.text.toString(),
        binding.portField.editText.text.toString(),
        binding.mountList.autoCompleteField.text.toString(),
        binding.usernameField.editText.text.toString(),
        binding.passwordField.editText.text.toString(),
    )

    // Runs only after submitConfig returns, so the screen closes once the save attempt is done.
    findNavController().popBackStack()
}

/** Launch block of saveSetup. */
class SaveSetupLambda(private val fragment: NtripRoverSetupFragment, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        saveSetup(fragment)
    }
}
