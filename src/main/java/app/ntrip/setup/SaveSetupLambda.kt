package app.ntrip.setup

import androidx.navigation.fragment.findNavController
import com.drabevik.survey.setup.NtripRoverSetupFragment

internal suspend fun saveSetup(
    fragment: NtripRoverSetupFragment,
) = with(fragment) {
    viewModel.submitConfig(
        binding.profileNameField.editText.text.toString(),
        binding.addressField.editText.text.toString(),
        binding.portField.editText.text.toString(),
        binding.mountList.autoCompleteField.text.toString(),
        binding.usernameField.editText.text.toString(),
        binding.passwordField.editText.text.toString(),
    )

    // submitConfig suspends through the caster query and setup replacement, so the screen closes
    // only after saving.
    findNavController().popBackStack()
}
