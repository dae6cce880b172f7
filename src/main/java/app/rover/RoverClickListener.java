/*
 * Handles clicks on the rover setup list screen, with the behavior fixed by the kind given at
 * construction. The datalink choice is passed to DialogClickListener 3. Applying or stopping a
 * setup passes the fragment's ConnectionListViewModel and context to coroutines launched in new
 * scopes, so the click returns before they run.
 */
package app.rover;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import app.project.DialogClickListener;
import app.rtk.BaseRoverSetup;
import app.survey.ui.ConnectionListViewModel;
import app.survey.ui.RoverStartCoroutine;
import app.survey.ui.SelectRoverSettingsCoroutine;
import app.survey.ui.RoverStopCoroutine;

import com.drabevik.survey.rover.RoverSetupListFragment;
import com.fenmelin.app.R;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Kind 0 asks for a datalink type, kind 1 applies the selected rover setup, and any other kind
 * launches RoverStopCoroutine in the background.
 */
public final class RoverClickListener implements View.OnClickListener {
   public final int kind;
   public final RoverSetupListFragment fragment;

   public RoverClickListener(RoverSetupListFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            RoverSetupListFragment listFragment = this.fragment;
            Intrinsics.checkNotNullParameter(listFragment, "this$0");
            // The dialog lists radio first and NTRIP second, so DialogClickListener receives index
            // 0 for radio and 1 for NTRIP.
            String[] items = new String[]{listFragment.getString(R.string.string_radio), listFragment.getString(R.string.string_ntrip)};
            AlertDialog.Builder builder = new AlertDialog.Builder(listFragment.getContext());
            builder.setItems((CharSequence[])items, new DialogClickListener(3, listFragment));
            builder.setTitle(listFragment.getString(R.string.datalink_dialog_title));
            AlertDialog dialog = builder.create();
            dialog.show();
            return;
         }
         case 1: {
            RoverSetupListFragment listFragment = this.fragment;
            Intrinsics.checkNotNullParameter(listFragment, "this$0");
            ConnectionListViewModel viewModel = listFragment.getViewModel();
            Context context = listFragment.requireContext();
            // The adapter's selected position is used as an index into the list from the static
            // filterNetworkEntries, not into anything held by the view model.
            int selectedIndex = listFragment.adapter.selectedPosition;
            // Calling getClass makes a null view model throw NullPointerException here, before
            // anything is launched.
            viewModel.getClass();

            BaseRoverSetup setup;
            try {
               List entries = ConnectionListViewModel.filterNetworkEntries();
               if (entries != null) {
                  setup = (BaseRoverSetup)entries.get(selectedIndex);
               } else {
                  setup = null;
               }
            } catch (Exception e) {
               setup = null;
            }

            // A found setup is applied in the background. Otherwise SelectRoverSettingsCoroutine is
            // launched on the main dispatcher instead.
            if (setup != null) {
               // The scope is created just for this launch and has no tie to the fragment's
               // lifecycle, so the coroutine can outlive the screen.
               BuildersKt.launch(
                  CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoverStartCoroutine(setup, viewModel, context, null)
               );
               return;
            }

            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectRoverSettingsCoroutine(viewModel, context, null)
            );
            return;
         }
         default: {
            RoverSetupListFragment listFragment = this.fragment;
            Intrinsics.checkNotNullParameter(listFragment, "this$0");
            ConnectionListViewModel viewModel = listFragment.getViewModel();
            Context context = listFragment.requireContext();
            viewModel.getClass();
            // Stopping launches on the IO dispatcher without looking at the current selection.
            BuildersKt.launch(
               CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoverStopCoroutine(viewModel, context, null)
            );
            return;
         }
      }
   }
}
