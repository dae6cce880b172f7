package app.rover;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import app.coroutines.CoroutineDispatchers;
import app.project.DialogClickListener;
import app.rtk.BaseRoverSetup;
import app.survey.ui.ConnectionListViewModel;
import app.survey.ui.RoverStartCoroutine;
import app.survey.ui.SelectRoverSettingsCoroutine;
import app.survey.ui.RoverStopCoroutine;
import app.util.NullChecks;

import com.drabevik.survey.rover.RoverSetupListFragment;
import com.fenmelin.app.R;

import java.util.List;

import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * Kind 0 asks for a datalink type, kind 1 applies the selected rover setup, and any other kind
 * launches RoverStopCoroutine in the background.
 */
public final class RoverClickListener implements View.OnClickListener {
   public final int kind;
   public final RoverSetupListFragment fragment;

   public RoverClickListener(RoverSetupListFragment roverSetupListFragment, int i) {
      this.kind = i;
      this.fragment = roverSetupListFragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            RoverSetupListFragment listFragment = this.fragment;
            int defaultIndex = RoverSetupListFragment.DEFAULT_INDEX;
            NullChecks.checkNotNullParameter("this$0", listFragment);
            // The item order sets the position the dialog listener receives: 0 for radio, 1 for
            // NTRIP.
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
            int defaultIndex = RoverSetupListFragment.DEFAULT_INDEX;
            NullChecks.checkNotNullParameter("this$0", listFragment);
            ConnectionListViewModel viewModel = listFragment.getViewModel();
            Context context = listFragment.requireContext();
            int selectedIndex = listFragment.adapter.selectedPosition;
            viewModel.getClass();

            BaseRoverSetup setup;
            // Any exception while fetching or indexing leaves setup null, such as selectedIndex 2
            // on a two-entry list, or -1.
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
               NullChecks.launch(
                  NullChecks.createScope(CoroutineDispatchers.backgroundDispatcher), null, new RoverStartCoroutine(setup, viewModel, context, null), 3
               );
               return;
            }

            DefaultScheduler defaultScheduler = CoroutineDispatchers.defaultDispatcher;
            NullChecks.launch(NullChecks.createScope(MainDispatcherLoader.dispatcher), null, new SelectRoverSettingsCoroutine(viewModel, context, null), 3
            );
            return;
         }
         default: {
            RoverSetupListFragment listFragment = this.fragment;
            int defaultIndex = RoverSetupListFragment.DEFAULT_INDEX;
            NullChecks.checkNotNullParameter("this$0", listFragment);
            ConnectionListViewModel viewModel = listFragment.getViewModel();
            Context context = listFragment.requireContext();
            viewModel.getClass();
            NullChecks.launch(
               NullChecks.createScope(CoroutineDispatchers.backgroundDispatcher), null, new RoverStopCoroutine(viewModel, context, null), 3
            );
            return;
         }
      }
   }
}
