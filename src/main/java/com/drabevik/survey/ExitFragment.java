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

import androidx.activity.i_2;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.j1_2;
import androidx.fragment.app.k1_2;
import androidx.lifecycle.c1_2;

import storage.AppStorageLocation;
import storage.SettingsFile;

import com.fenmelin.app.R;

import app.survey.db.JobDatabase;

import views.MenuHandler;

import flow.FlowUtils;

import reflect.ClassLookup;

import java.net.Socket;

import app.rtk.RtkReceiver;

import app.session.SessionViewModel;

import support.BaseRoverSetup;
import support.DispatcherProvider;

import lazy.LazyValue;

import app.project.DefaultFactoryFunction;
import project.ExtrasProducer;
import project.OwnerProducer;
import project.StoreProducer;

import app.survey.ui.ExitConfig;
import app.survey.ui.ExitCheckCoroutine;
import ui.RoverCheckCoroutine;
import app.survey.ui.ExitToggleAction;

import util.NullChecks;

/**
 * Exit screen for choosing whether to turn off the radio and the receiver. It saves that choice,
 * then starts the exit sequence.
 */
public final class ExitFragment extends a0_2 implements MenuHandler {
   public JobDatabase binding;
   public final c1_2 viewModel;

   public ExitFragment() {
      k1_2 ownerProducer = new k1_2(18, this);
      LazyValue owner = FlowUtils.lazy(3, new OwnerProducer(ownerProducer, 3));
      this.viewModel = BaseRoverSetup.createViewModelLazy(this, ClassLookup.of(ExitConfig.class), new StoreProducer(owner, 3), new ExtrasProducer(owner, 3), new DefaultFactoryFunction(this, owner, 3));
   }

   @Override
   public final View D(LayoutInflater inflater, ViewGroup container) {
      NullChecks.checkNotNullParameter("inflater", inflater);
      View root = inflater.inflate(R.layout.fragment_exit, container, false);
      int missingId = R.id.checkTurnOffRadio;
      CheckBox turnOffRadio = (CheckBox)NullChecks.findChildViewById(root, R.id.checkTurnOffRadio);
      if (turnOffRadio != null) {
         missingId = R.id.checkTurnOffReceiver;
         CheckBox turnOffReceiver = (CheckBox)NullChecks.findChildViewById(root, R.id.checkTurnOffReceiver);
         if (turnOffReceiver != null) {
            JobDatabase viewBinding = new JobDatabase((LinearLayout)root, turnOffRadio, turnOffReceiver, 11);
            this.binding = viewBinding;
            switch (11) {
               case 11:
               default:
                  LinearLayout layout = (LinearLayout)viewBinding.primary;
                  return layout;
            }
         }
      }

      // The message names the first view found missing.
      String resourceName = root.getResources().getResourceName(missingId);
      resourceName = "Missing required view with ID: ".concat(resourceName);
      throw new NullPointerException(resourceName);
   }

   @Override
   public final void F() {
      this.F = true;
      // Later reads of the binding go through checkNotNull and fail once it is null.
      this.binding = null;
   }

   @Override
   public final void N(View view, Bundle savedInstanceState) {
      NullChecks.checkNotNullParameter("view", view);
      ExitConfig config = this.getViewModel();
      config.getClass();
      RtkReceiver receiver = SessionViewModel.getSession().connectionState;
      BluetoothSocket bluetoothSocket = receiver.getBluetoothSocket();
      boolean connected;
      // When a Bluetooth socket is present it decides alone, and the TCP socket is only checked
      // when there is none.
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
         JobDatabase viewBinding = this.binding;
         NullChecks.checkNotNull(viewBinding);
         ((CheckBox)viewBinding.secondary).setEnabled(connected);
         viewBinding = this.binding;
         NullChecks.checkNotNull(viewBinding);
         ((CheckBox)viewBinding.tertiary).setEnabled(connected);
         viewBinding = this.binding;
         NullChecks.checkNotNull(viewBinding);
         CheckBox radioBox = (CheckBox)viewBinding.secondary;
         config = this.getViewModel();
         config.getClass();
         SettingsFile exitSettings = new SettingsFile();
         exitSettings.load(SessionViewModel.getSession().getAppStorageLocation(), ExitConfig.getExitFile());
         // Both keys default to true when the exit file does not contain them.
         radioBox.setChecked(exitSettings.getBoolean("Exit", "TurnOffRadio", true));
         viewBinding = this.binding;
         NullChecks.checkNotNull(viewBinding);
         CheckBox receiverBox = (CheckBox)viewBinding.tertiary;
         config = this.getViewModel();
         config.getClass();
         exitSettings = new SettingsFile();
         exitSettings.load(SessionViewModel.getSession().getAppStorageLocation(), ExitConfig.getExitFile());
         receiverBox.setChecked(exitSettings.getBoolean("Exit", "TurnOffReceiver", true));
      } else {
         // With no receiver both boxes are disabled and unchecked, so no turn-off step runs.
         JobDatabase viewBinding = this.binding;
         NullChecks.checkNotNull(viewBinding);
         ((CheckBox)viewBinding.secondary).setEnabled(false);
         viewBinding = this.binding;
         NullChecks.checkNotNull(viewBinding);
         ((CheckBox)viewBinding.tertiary).setEnabled(false);
         viewBinding = this.binding;
         NullChecks.checkNotNull(viewBinding);
         ((CheckBox)viewBinding.secondary).setChecked(false);
         viewBinding = this.binding;
         NullChecks.checkNotNull(viewBinding);
         ((CheckBox)viewBinding.tertiary).setChecked(false);
      }

      i_2 activity = this.R();
      j1_2 lifecycleOwner = this.t();
      activity.e_3.f(this, lifecycleOwner);
   }

   public final ExitConfig getViewModel() {
      return (ExitConfig)this.viewModel.getValue();
   }

   @Override
   public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
      NullChecks.checkNotNullParameter("menu", menu);
      NullChecks.checkNotNullParameter("menuInflater", menuInflater);
      menuInflater.inflate(R.menu.menu_accept, menu);
   }

   @Override
   public final boolean onMenuItemSelected(MenuItem menuItem) {
      NullChecks.checkNotNullParameter("menuItem", menuItem);
      int itemId = menuItem.getItemId();
      if (itemId == R.id.menu_save) {
         ExitConfig config = this.getViewModel();
         JobDatabase viewBinding = this.binding;
         NullChecks.checkNotNull(viewBinding);
         boolean turnOffRadio = ((CheckBox)viewBinding.secondary).isChecked();
         viewBinding = this.binding;
         NullChecks.checkNotNull(viewBinding);
         boolean turnOffReceiver = ((CheckBox)viewBinding.tertiary).isChecked();
         config.getClass();
         AppStorageLocation storage = SessionViewModel.getSession().getAppStorageLocation();
         StringBuilder content = new StringBuilder();
         // The file holds the lines [Exit], TurnOffRadio=y or n and TurnOffReceiver=y or n,
         // followed by a blank line.
         content.append("[Exit]\nTurnOffRadio=");
         char yes = 'y';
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
            receiverFlag = yes;
         } else {
            receiverFlag = 'n';
         }

         content.append(receiverFlag);
         content.append("\n\n");
         String text = content.toString();
         // The file is written before either path starts, so the choice is saved whichever way the
         // exit proceeds; with no receiver the boxes are disabled and the stored choice stays.
         if (((CheckBox)viewBinding.secondary).isEnabled()) SettingsFile.write(storage, ExitConfig.getExitFile(), text);
         viewBinding = this.binding;
         NullChecks.checkNotNull(viewBinding);
         // If the radio box is checked, the rover check runs in a new scope on the IO dispatcher,
         // not tied to the fragment. Otherwise the exit runs in the fragment's lifecycle scope.
         if (((CheckBox)viewBinding.secondary).isChecked()) {
            config = this.getViewModel();
            ExitToggleAction exitCheck = new ExitToggleAction(this, 0);
            config.getClass();
            NullChecks.launch(NullChecks.createScope(DispatcherProvider.io), null, new RoverCheckCoroutine(config, exitCheck, null), 3);
         } else {
            ExitCheckCoroutine exitTask = new ExitCheckCoroutine(this, null);
            NullChecks.launch(BaseRoverSetup.lifecycleScope(this), null, exitTask, 3);
         }
      } else if (itemId == 16908332) {
         NullChecks.findNavController(this).navigateUp();
      }

      // Every item counts as handled, including items that match neither branch.
      return true;
   }
}
