/*
 * Routes item clicks from four screens, choosing by kind and casting owner to that screen's
 * fragment. Kind 0 takes the picked NTRIP source entry, copies its GGA value into the rover setup
 * state, switches corrections to RTCM3, and shows or hides a format and GGA description. Kind 1
 * turns the position into a PowerLevel constant. Kind 2 maps a home menu row's title string to a
 * navigation action, or to an export or import picker. Any other kind connects to the Bluetooth
 * device at that position.
 */
package app.ntrip.setup;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import app.caster.SourceEntry;
import app.rtk.BluetoothDeviceInfo;
import app.rtk.NtripRoverSetup;
import app.rtk.PowerLevel;
import app.rtk.RoverCorrections;
import app.session.ConnectionViewModel;
import app.setup.ActivityStoreProvider;
import app.setup.SetupViewModel;
import app.survey.db.ProjectTransfer;
import app.ui.binding.NtripRoverSetupBinding;

import com.drabevik.survey.setup.NtripRoverSetupFragment;
import com.drabevik.survey.setup.RadioRoverSetupFragment;
import com.fenmelin.app.FirstFragment;
import com.fenmelin.app.R;
import com.selmero.connection.ConnectionBluetoothFragment;

import java.util.List;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/** Item click handler shared by several list screens; {@code kind} selects the screen. */
public final class ItemClickListener implements AdapterView.OnItemClickListener {

  /**
   * 0 is the NTRIP rover source list, 1 the radio power list, 2 the home menu, and any other value
   * the Bluetooth device list. owner must be the matching fragment, or the cast throws
   * ClassCastException on the first click.
   */
  public final int kind;
  public final Fragment owner;

  public ItemClickListener(int kind, Fragment owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    int kind = this.kind;
    Fragment owner = this.owner;
    int visible;
    switch (kind) {
      case 0: {
        NtripRoverSetupFragment fragment = (NtripRoverSetupFragment) owner;
        // A Java cast lets null through, so this check is what rejects a null owner.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // position is a row of the drop-down as filtered by the typed text, so the entry is the
        // adapter's; a null entry gives an empty description.
        SourceEntry entry = (SourceEntry) adapterView.getItemAtPosition(position);
        String description;
        if (entry == null) {
          description = "";
        } else {
          // Example: format RTCM 3.2 and gga 1 give the two lines Format: RTCM 3.2 and GGA: 1,
          // each ending in a newline. A null gga prints as the text null.
          description = "Format: " + entry.format + "\nGGA: " + entry.gga + "\n";
        }
        // Store the picked source's GGA setting and switch corrections to RTCM3.
        NtripRoverSetupViewModel vm = fragment.getViewModel();
        SourceEntry selectedEntry = (SourceEntry) adapterView.getItemAtPosition(position);
        if (selectedEntry != null) {
          NtripRoverSetup state = vm.state;
          Integer gga = selectedEntry.gga;
          // A null gga is stored as 0, so the state never takes null from here.
          state.gga = gga != null ? gga : 0;
          NtripRoverSetup state2 = vm.state;
          state2.roverCorrections = RoverCorrections.RTCM3;
        }
        NtripRoverSetupBinding binding = fragment.binding;
        // binding is unset until the view is bound. Reading it earlier throws
        // UninitializedPropertyAccessException, and the throw null after it is never reached.
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding.textSourceDescription.setText(description);
        // Hide the description when it is blank.
        NtripRoverSetupBinding binding2 = fragment.binding;
        if (binding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // View.GONE also frees the layout space.
        visible = StringsKt.isBlank(description) ? View.GONE : View.VISIBLE;
        // A null entry gives empty, blank text and so GONE. Any real entry contains Format: and so
        // is shown.
        binding2.textSourceDescription.setVisibility(visible);
        return;
      }
      case 1: {
        RadioRoverSetupFragment fragment = (RadioRoverSetupFragment) owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RadioSetupViewModel viewModel = fragment.getViewModel();
        // position indexes PowerLevel in declaration order, so the rows must follow that order. A
        // position past the last constant throws ArrayIndexOutOfBoundsException.
        PowerLevel powerLevel = PowerLevel.values()[position];
        // getClass() null-checks the view model. checkNotNullParameter then passes, since values()
        // holds no null.
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(powerLevel, "<set-?>");
        return;
      }
      case 2: {
        FirstFragment fragment = (FirstFragment) owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The second element of each pair is the title string that picks the destination.
        Integer[] pair = fragment.getIconTitlePairs()[position];
        // A row with fewer than two elements ignores the click: there is no navigation and no
        // picker.
        if (pair.length >= 2) {
          NavController navController;
          int actionId;
          // pair[1] is unboxed for the switch, so a null title throws NullPointerException.
          switch (pair[1]) {
            case R.string.home_title_position:
              navController = NavHostFragment.findNavController(fragment);
              actionId = R.id.action_FirstFragment_to_PositionFragment;
              break;
            case R.string.home_title_survey_rtk:
              navController = NavHostFragment.findNavController(fragment);
              actionId = R.id.action_FirstFragment_to_SurveyFragment;
              break;
            case R.string.home_title_jobs:
              navController = NavHostFragment.findNavController(fragment);
              actionId = R.id.action_FirstFragment_to_ProjectListFragment;
              break;
            case R.string.home_title_points:
              navController = NavHostFragment.findNavController(fragment);
              actionId = R.id.action_FirstFragment_to_PointListFragment;
              break;
            case R.string.home_title_stakeout:
              navController = NavHostFragment.findNavController(fragment);
              actionId = R.id.action_FirstFragment_to_StakeoutFragment;
              break;
            case R.string.home_title_export:
              {
                ConnectionViewModel viewModel = fragment.getViewModel();
                ProjectTransfer db = viewModel.projectTransfer;
                // db.project must be a JobDatabase or the cast throws. For example, project name
                // Site A gives the file name Site A.txt.
                String fileName = ((app.model.JobDatabase) db.project).jobSettings.projectName + ".txt";
                // CREATE_DOCUMENT with the OPENABLE category asks the system picker for a new
                // writable document, and EXTRA_TITLE pre-fills its name.
                Intent createDoc = new Intent("android.intent.action.CREATE_DOCUMENT");
                createDoc.addCategory("android.intent.category.OPENABLE");
                createDoc.setType("text/plain");
                createDoc.putExtra(Intent.EXTRA_TITLE, fileName);
                Intent chooser = Intent.createChooser(createDoc, fragment.getString(R.string.select_file_to_export));
                ActivityResultLauncher launcher = (ActivityResultLauncher) db.exportLauncher;
                // Export uses the exportLauncher; if none is set the click does nothing.
                if (launcher != null) launcher.launch(chooser);
                // Returns instead of breaking, because export has no navigation step.
                return;
              }
            case R.string.home_title_import:
              {
                ConnectionViewModel viewModel = fragment.getViewModel();
                ProjectTransfer db = viewModel.projectTransfer;
                Intent intent = new Intent();
                intent.setType("*/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                Intrinsics.checkNotNullExpressionValue(intent, "Intent().setType(\"*/*\").\u2026ntent.ACTION_GET_CONTENT)");
                ActivityResultLauncher launcher = (ActivityResultLauncher) db.importLauncher;
                // A null importLauncher makes the click do nothing, as with export.
                if (launcher != null) launcher.launch(intent);
                // Returns, like export, to skip the navigate call.
                return;
              }
            case R.string.home_title_rtkrover:
              navController = NavHostFragment.findNavController(fragment);
              actionId = R.id.action_FirstFragment_to_RoverSetupListFragment;
              break;
            case R.string.home_title_rtkbase:
              {
                // getValue creates the SetupViewModel or returns the stored one. It takes the
                // store from ActivityStoreProvider(9), the factory from ActivityStoreProvider(10)
                // and the creation extras from the hosting activity.
                SetupViewModel vm = (SetupViewModel) FragmentViewModelLazyKt.createViewModelLazy(fragment,
                    Reflection.getOrCreateKotlinClass(SetupViewModel.class),
                    new ActivityStoreProvider(9, fragment),
                    () -> fragment.requireActivity().getDefaultViewModelCreationExtras(),
                    new ActivityStoreProvider(10, fragment)).getValue();
                // SetupViewModel's baseInfoRequested flag is cleared before the base setup screen opens,
                // so the screen reads the receiver's base again.
                vm.baseInfoRequested = false;
                navController = NavHostFragment.findNavController(fragment);
                actionId = R.id.action_FirstFragment_to_BaseSetupFragment;
                break;
              }
            case R.string.home_title_settings:
              navController = NavHostFragment.findNavController(fragment);
              actionId = R.id.action_FirstFragment_to_SettingsFragment;
              break;
            case R.string.home_title_satellites:
              navController = NavHostFragment.findNavController(fragment);
              actionId = R.id.action_FirstFragment_to_SkyplotFragment;
              break;
            case R.string.home_title_about:
              navController = NavHostFragment.findNavController(fragment);
              actionId = R.id.action_FirstFragment_to_AboutFragment;
              break;
            case R.string.home_title_exit:
              navController = NavHostFragment.findNavController(fragment);
              actionId = R.id.action_FirstFragment_to_ExitFragment;
              break;
            // Any title not listed above, including an unknown id, opens SecondFragment.
            default:
              navController = NavHostFragment.findNavController(fragment);
              actionId = R.id.action_FirstFragment_to_SecondFragment;
              break;
          }
          // Runs only for the navigating cases, with no arguments. navigate throws
          // IllegalArgumentException if the current destination has no such action.
          navController.navigate(actionId, null);
        }
        return;
      }
      default: {
        ConnectionBluetoothFragment fragment = (ConnectionBluetoothFragment) owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null device list makes the click do nothing; the address goes through
        // checkNotNullExpressionValue before connect, a device with no name connects with an empty
        // one.
        List<BluetoothDevice> current = (List<BluetoothDevice>) fragment.getViewModel().devicesLiveData.getValue();
        // get throws IndexOutOfBoundsException if the list shrank below the clicked position
        // before the click arrived.
        BluetoothDevice btdevice = current != null ? current.get(position) : null;
        if (btdevice != null) {
          String addr = btdevice.getAddress();
          Intrinsics.checkNotNullExpressionValue(addr, "btdevice.address");
          String name = btdevice.getName();
          if (name == null) name = "";
          fragment.connect(new BluetoothDeviceInfo(addr, name));
        }
        return;
      }
    }
  }
}
