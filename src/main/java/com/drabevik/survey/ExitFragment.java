/*
 * Offers two check boxes, saved as TurnOffRadio and TurnOffReceiver in the Exit section, and hands
 * off to a coroutine when the choice is accepted. onViewCreated decides from the session
 * receiver's sockets whether the boxes are usable. If so, it loads their states from the exit
 * file; otherwise it disables and clears them. The fragment registers itself as the activity's
 * menu provider for the life of its view. The save item writes the file and launches one of two
 * coroutines, chosen by the radio box, and home navigates up.
 */
package com.drabevik.survey;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import storage.AppStorageLocation;
import storage.SettingsFile;

import com.fenmelin.app.R;

import app.survey.db.SmallLayoutBinding;

import base.BaseFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.net.Socket;

import app.rtk.RtkReceiver;

import app.session.SessionViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.project.DefaultFactoryFunction;

import app.survey.ui.ExitConfig;
import app.survey.ui.ExitCheckCoroutine;
import ui.RoverCheckCoroutine;
import app.survey.ui.ExitToggleAction;

public final class ExitFragment extends BaseFragment implements MenuProvider {
   /**
    * secondary is the TurnOffRadio box and tertiary is the TurnOffReceiver box, matching the keys
    * they are loaded from and saved under. The binding is valid only between onCreateView and
    * onDestroyView.
    */
   public SmallLayoutBinding binding;
   public final Lazy viewModel;

   public ExitFragment() {
      Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
      // The ExitConfig is scoped to this fragment's own ViewModelStore, with the fragment's
      // default creation extras when it has them.
      this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExitConfig.class),
            () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
            () -> owner.getValue() instanceof HasDefaultViewModelProviderFactory factoryOwner ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE,
            new DefaultFactoryFunction(this, owner, 3));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View root = inflater.inflate(R.layout.fragment_exit, container, false);
      // missingId is set before each lookup, so the exception below names whichever of the two
      // check boxes the layout lacks.
      int missingId = R.id.checkTurnOffRadio;
      CheckBox turnOffRadio = (CheckBox)ViewBindings.findChildViewById(root, R.id.checkTurnOffRadio);
      if (turnOffRadio != null) {
         missingId = R.id.checkTurnOffReceiver;
         CheckBox turnOffReceiver = (CheckBox)ViewBindings.findChildViewById(root, R.id.checkTurnOffReceiver);
         if (turnOffReceiver != null) {
            SmallLayoutBinding viewBinding = new SmallLayoutBinding((LinearLayout)root, turnOffRadio, turnOffReceiver, 11);
            this.binding = viewBinding;
            // primary in the new binding is the inflated root, which becomes this fragment's view.
            return (LinearLayout)viewBinding.primary;
         }
      }

      String resourceName = root.getResources().getResourceName(missingId);
      resourceName = "Missing required view with ID: ".concat(resourceName);
      throw new NullPointerException(resourceName);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // The menu provider is tied to the view lifecycle in onViewCreated and is removed when that
      // lifecycle is destroyed, so menu callbacks do not reach the cleared binding.
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      RtkReceiver receiver = SessionViewModel.getSession().receiver;
      BluetoothSocket bluetoothSocket = receiver.getBluetoothSocket();
      boolean connected;
      // A non-null Bluetooth socket decides alone, even when it reports not connected. The TCP
      // socket is consulted only when there is no Bluetooth socket, and having neither socket
      // means not connected.
      if (bluetoothSocket != null) {
         connected = bluetoothSocket.isConnected();
      } else {
         Socket socket = receiver.getTcpSocket();
         if (socket != null) {
            connected = socket.isConnected();
         } else {
            connected = false;
         }
      }

      // The options only apply while a receiver is connected.
      if (connected) {
         SmallLayoutBinding viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         ((CheckBox)viewBinding.secondary).setEnabled(connected);
         viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         ((CheckBox)viewBinding.tertiary).setEnabled(connected);
         viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         CheckBox radioBox = (CheckBox)viewBinding.secondary;
         SettingsFile exitSettings = new SettingsFile();
         exitSettings.load(SessionViewModel.getSession().getAppStorageLocation(), ExitConfig.getExitFile());
         // Each box loads the exit file again and reads its own key, with true passed as the
         // default.
         radioBox.setChecked(exitSettings.getBoolean("Exit", "TurnOffRadio", true));
         viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         CheckBox receiverBox = (CheckBox)viewBinding.tertiary;
         exitSettings = new SettingsFile();
         exitSettings.load(SessionViewModel.getSession().getAppStorageLocation(), ExitConfig.getExitFile());
         receiverBox.setChecked(exitSettings.getBoolean("Exit", "TurnOffReceiver", true));
      } else {
         // With no receiver both boxes are disabled and unchecked, so no turn-off step runs.
         SmallLayoutBinding viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         ((CheckBox)viewBinding.secondary).setEnabled(false);
         viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         ((CheckBox)viewBinding.tertiary).setEnabled(false);
         viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         ((CheckBox)viewBinding.secondary).setChecked(false);
         viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         ((CheckBox)viewBinding.tertiary).setChecked(false);
      }

      // Tying the provider to getViewLifecycleOwner adds the menu while this view exists and
      // removes it with the view.
      requireActivity().addMenuProvider(this, getViewLifecycleOwner());
   }

   public final ExitConfig getViewModel() {
      return (ExitConfig)this.viewModel.getValue();
   }

   @Override
   public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
      menuInflater.inflate(R.menu.menu_accept, menu);
   }

   @Override
   public final boolean onMenuItemSelected(MenuItem menuItem) {
      Intrinsics.checkNotNullParameter(menuItem, "menuItem");
      // Items other than menu_save and home are ignored, but the method still returns true for
      // them.
      int itemId = menuItem.getItemId();
      if (itemId == R.id.menu_save) {
         ExitConfig config = this.getViewModel();
         SmallLayoutBinding viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         boolean turnOffRadio = ((CheckBox)viewBinding.secondary).isChecked();
         viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         boolean turnOffReceiver = ((CheckBox)viewBinding.tertiary).isChecked();
         AppStorageLocation storage = SessionViewModel.getSession().getAppStorageLocation();
         StringBuilder content = new StringBuilder();
         // With only the radio box checked, the text reads [Exit], TurnOffRadio=y and
         // TurnOffReceiver=n on separate lines, followed by a blank line.
         content.append("[Exit]\nTurnOffRadio=");
         char radioFlag;
         if (turnOffRadio) {
            radioFlag = 'y';
         } else {
            radioFlag = 'n';
         }

         content.append(radioFlag);
         content.append("\nTurnOffReceiver=");
         char receiverFlag;
         if (turnOffReceiver) {
            receiverFlag = 'y';
         } else {
            receiverFlag = 'n';
         }

         content.append(receiverFlag);
         content.append("\n\n");
         String text = content.toString();
         // The file is written before either path starts, so the choice is saved whichever way the
         // exit proceeds; with no receiver the boxes are disabled and the stored choice stays.
         if (((CheckBox)viewBinding.secondary).isEnabled()) SettingsFile.writeTextFile(storage, ExitConfig.getExitFile(), text);
         viewBinding = this.binding;
         Intrinsics.checkNotNull(viewBinding);
         // Only the radio box chooses the path; the receiver box is saved but not consulted here.
         if (((CheckBox)viewBinding.secondary).isChecked()) {
            ExitToggleAction exitCheck = new ExitToggleAction(this, 0);
            // Runs on the IO dispatcher in a new scope not tied to this fragment. It receives the
            // view model and an ExitToggleAction built from this fragment.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoverCheckCoroutine(config, exitCheck, null));
         } else {
            ExitCheckCoroutine exitTask = new ExitCheckCoroutine(this, null);
            // The lifecycle scope cancels this coroutine when the fragment is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, exitTask);
         }
      } else if (itemId == android.R.id.home) {
         // android.R.id.home is the action bar's Up item, and navigating up here saves nothing.
         NavHostFragment.findNavController(this).navigateUp();
      }

      return true;
   }
}
