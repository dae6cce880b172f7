/*
 * Runs a click action on a target object, and the action code decides both how target is cast and
 * what happens. The codes cover point selection and navigation, a correction-type dialog, NTRIP
 * setup requests, copying a serial number, and end-icon behaviour on text fields. A network
 * connection attempt is the default for any other code. Background work is started with launch on
 * new Dispatchers.IO scopes, so onClick returns at once and the results arrive through the
 * lambdas' own code. Cases 0 and 8 share the local condition flag.
 */
package app.ui

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import app.connection.ConnectionPresenter
import app.network.ConnectLambda
import app.ntrip.setup.CoroutineLambda
import app.ntrip.setup.FetchEntriesLambda
import app.ntrip.setup.LoadProfilesLambda
import app.project.DialogClickListener
import app.ui.binding.MountListBinding
import app.ui.binding.TextFieldBinding
import com.drabevik.selectpoint.SelectPointListFragment
import com.drabevik.survey.base.BaseCorrectionListFragment
import com.drabevik.survey.setup.NtripBaseSetupFragment
import com.drabevik.survey.setup.NtripRoverSetupFragment
import com.fenmelin.app.AboutFragment
import com.fenmelin.app.R
import com.fenmelin.app.SecondFragment
import com.selmero.connection.ConnectionNetworkFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The value of action decides how target is cast. 0 to 8 each expect a specific type, and any
 * other value is treated as ConnectionNetworkFragment. A mismatched pair throws
 * ClassCastException on click.
 */
class SwitchClickListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // condition starts true on every click and is cleared only by the checks in cases 0 and 8.
        var condition = true
        when (action) {
            0 -> {
                val selectPointListFragment: SelectPointListFragment = target as SelectPointListFragment
                // The tag must be an Int; ItemListAdapter sets it to the row position.
                val index: Int = v.tag as Int

                val viewModel: PointListViewModel = selectPointListFragment.viewModel
                // The selection is cleared first, so a click outside the range leaves
                // selectedPoint null and stays on this screen.
                viewModel.selectedPoint = null
                // The point count is read at click time; for example with 5 points, index 5 fails
                // the check and nothing is selected.
                if (0 > index || index >= viewModel.pointCount()) {
                    condition = false
                }
                if (condition) {
                    viewModel.selectedPoint = viewModel.point(index)
                }
                if (condition) {
                    // Navigation happens only after selectedPoint has been assigned.
                    NavHostFragment.findNavController(selectPointListFragment).navigateUp()
                }
            }
            1 -> {
                val baseCorrectionListFragment = target as BaseCorrectionListFragment
                // Radio comes first and NTRIP second; the position AlertDialog passes to
                // DialogClickListener follows this order.
                val items = arrayOfNulls<String>(2)
                items[0] = baseCorrectionListFragment.getString(R.string.string_radio)
                items[1] = baseCorrectionListFragment.getString(R.string.string_ntrip)
                val builder = AlertDialog.Builder(baseCorrectionListFragment.requireActivity())
                    .setItems(
                        items,
                        DialogClickListener(1, baseCorrectionListFragment)
                    )
                builder.setTitle(baseCorrectionListFragment.getString(R.string.datalink_dialog_title))
                builder.create().show()
            }
            2 -> {
                val ntripBaseSetupFragment = target as NtripBaseSetupFragment
                ntripBaseSetupFragment.viewModel
                // Address and port are read, but the started request does not take them
                (ntripBaseSetupFragment.binding.addressField as TextFieldBinding).editText.text.toString()
                (ntripBaseSetupFragment.binding.portField as TextFieldBinding).editText.text.toString()
                // Each click starts a new coroutine on a new IO scope that is not tied to the
                // fragment's lifecycle.
                CoroutineScope(Dispatchers.IO).launch(block = CoroutineLambda(null) as suspend CoroutineScope.() -> Unit)
            }
            3 -> {
                val nTripRoverSetupFragment = target as NtripRoverSetupFragment
                // The first click with no entries starts loading; later clicks, once entries
                // exist, only open the mount-point dropdown.
                if (nTripRoverSetupFragment.viewModel.entries.isEmpty()) {
                    val viewModel = nTripRoverSetupFragment.viewModel
                    val address = (nTripRoverSetupFragment.binding.addressField as TextFieldBinding).editText.text.toString()
                    val port = (nTripRoverSetupFragment.binding.portField as TextFieldBinding).editText.text.toString()
                    viewModel.entries.clear()
                    // LoadProfilesLambda and FetchEntriesLambda run as two separate coroutines, so
                    // neither waits for the other or finishes in a fixed order.
                    CoroutineScope(Dispatchers.IO).launch(
                        block = LoadProfilesLambda(
                            viewModel,
                            address,
                            port,
                            null
                        )
                    )
                    CoroutineScope(Dispatchers.IO).launch(
                        block = FetchEntriesLambda(
                            viewModel,
                            address,
                            port,
                            null
                        )
                    )
                } else {
                    (nTripRoverSetupFragment.binding.mountList as MountListBinding).autoCompleteField.showDropDown()
                }
            }
            4 -> {
                val aboutFragment = target as AboutFragment
                // getSystemService can return null, which is why setPrimaryClip below is called
                // only when the manager is present.
                val clipboardManager: ClipboardManager? = ContextCompat.getSystemService(
                    aboutFragment.requireContext(),
                    ClipboardManager::class.java
                )
                // The copied text comes from the buttonDelete view's label; binding!! throws if
                // the fragment's view binding is already cleared.
                val clipData = ClipData.newPlainText(
                    "SN",
                    aboutFragment.binding!!.buttonDelete.text.toString()
                )
                clipboardManager?.setPrimaryClip(clipData)
                val activity = aboutFragment.requireActivity()
                Toast.makeText(
                    activity,
                    aboutFragment.getString(R.string.serial_number_coppied),
                    Toast.LENGTH_SHORT
                ).show()
            }
            5 -> {
                NavHostFragment.findNavController(target as SecondFragment)
                    .navigate(R.id.action_SecondFragment_to_FirstFragment, null)
            }
            6 -> {
                // Clearing does nothing when the delegate has no edit text; otherwise the icon
                // state is refreshed to match the empty field.
                val clearTextIcon = target as f3.ClearTextEndIconDelegate
                val editText = clearTextIcon.editText
                if (editText != null) {
                    editText.text?.clear()
                    clearTextIcon.refreshIconState()
                }
            }
            7 -> {
                (target as f3.DropdownMenuEndIconDelegate).showHideDropdown()
            }
            8 -> {
                val passwordToggle = target as f3.PasswordToggleEndIconDelegate
                val textView = passwordToggle.editText
                if (textView != null) {
                    // The cursor position is kept so it can be restored after the transformation
                    // method is swapped, which can move the selection.
                    val selectionEnd = textView.selectionEnd
                    val materialTextView = passwordToggle.editText
                    // condition stays true only when the text is currently masked, so the swap
                    // below unmasks it.
                    if (materialTextView == null || materialTextView.transformationMethod !is PasswordTransformationMethod) {
                        condition = false
                    }
                    // Toggles between hidden and visible password text
                    passwordToggle.editText.transformationMethod =
                        (if (condition) null else PasswordTransformationMethod.getInstance())
                    // selectionEnd is -1 when there is no selection, and then nothing is restored.
                    if (selectionEnd >= 0) {
                        passwordToggle.editText.setSelection(selectionEnd)
                    }
                    // The icon is refreshed after the swap so it reflects the new masked or
                    // visible state.
                    passwordToggle.refreshIconState()
                }
            }
            else -> {
                val fragment = target as ConnectionNetworkFragment
                val binding = fragment.binding!!
                val address: String = binding.addressEdit.text.toString()
                val port: String = binding.portEdit.text.toString()
                binding.userEdit.text.toString()
                binding.passwordEdit.text.toString()
                // Checks run in order: an empty address, then an empty port, then a port that is
                // not an integer. A port of 80a gives network_port_is_wrong, while 8080 with an
                // address gives an empty error.
                val error: String =
                    if (address.isEmpty()) fragment.getString(R.string.network_address_is_empty) else if (port.isEmpty()) fragment.getString(
                        R.string.network_port_is_empty
                    ) else if (port.toIntOrNull() == null) fragment.getString(R.string.network_port_is_wrong) else ""
                if (error.isEmpty()) {
                    // The presenter reads all four fields again from the binding instead of
                    // reusing the values read above.
                    val connectionPresenter: ConnectionPresenter = ConnectionPresenter(
                        binding.addressEdit.text.toString(),
                        Integer.parseInt(binding.portEdit.text.toString()),
                        binding.userEdit.text.toString(),
                        binding.passwordEdit.text.toString()
                    )
                    // connecting is set to false before the connection coroutine is launched.
                    fragment.connecting = false
                    CoroutineScope(Dispatchers.IO).launch(
                        block = ConnectLambda(
                            fragment,
                            connectionPresenter,
                            null
                        )
                    )
                } else {
                    // Only the first failing check is shown, as a long toast, and no connection is
                    // started.
                    Toast.makeText(fragment.requireActivity(), error, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
