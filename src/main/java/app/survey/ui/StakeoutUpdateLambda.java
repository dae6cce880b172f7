/*
 * Refreshes stakeout screen views from observed values, with one class serving two callbacks
 * chosen by which constructor built it. Mode 0 takes a ToggleState and fills the point name and
 * code fields and the start/stop button title. Mode 1 takes an epoch count array and fills the
 * epochs and position text. Each step rereads the fragment's binding and asserts it is non-null,
 * so invoking this after the binding is cleared throws.
 */
package app.survey.ui;

import com.drabevik.survey.StakeoutFragment;
import com.fenmelin.app.R;

import java.util.Arrays;

import kotlin.Unit;
import app.session.SessionViewModel;
import databinding.StakeoutBinding;
import kotlin.jvm.functions.Function1;
import coordinates.Coordinate;
import coordinates.CoordinateCompanion;
import kotlin.jvm.internal.Lambda;
import app.rtk.SurveyResult;
import app.model.Survey;
import kotlin.jvm.internal.Intrinsics;

public final class StakeoutUpdateLambda extends Lambda implements Function1 {
   // 0: point name, code and start/stop title; 1: epochs and position text
   public final int mode;
   public final StakeoutFragment fragment;
   public final StakeoutViewModel viewModel;

   /**
    * Fragment-first argument order selects mode 0.
    */
   public StakeoutUpdateLambda(StakeoutFragment fragment, StakeoutViewModel viewModel) {
      super(1);
      this.mode = 0;
      this.fragment = fragment;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      int mode = this.mode;
      SurveyViewModel model = this.viewModel;
      StakeoutFragment fragment = this.fragment;
      StakeoutBinding binding;
      switch (mode) {
         case 0:
            ToggleState state = (ToggleState)value;
            binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.nameField.setText((CharSequence)model.pointNameData.getValue());
            binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.codeField.setText((CharSequence)model.pointCodeData.getValue());
            // The button title follows the provider's stakeout model status: STOPPED shows the
            // start title, any other status the stop title.
            SurveyViewModel current = fragment.getStakeoutStateProvider().stakeoutState;
            binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            int titleRes;
            if (current.statusData.getValue() == ToggleState.STOPPED) {
               titleRes = R.string.start_button_title;
            } else {
               titleRes = R.string.stop_button_title;
            }

            binding.actionButton.setText(titleRes);
            return unit;
         default:
            Integer[] epochs = (Integer[])value;
            String position = "";
            // Epoch counts are shown only while started and when at least one of the first three
            // entries is positive; otherwise the view is cleared, e.g. {0, 0, 0} clears it. The
            // array needs at least three elements.
            if (model.statusData.getValue() == ToggleState.STARTED && (epochs[0] > 0 || epochs[1] > 0 || epochs[2] > 0)) {
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               String format = fragment.getString(R.string.epochs_format_string);
               Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.epochs_format_string)");
               // Format arguments are reordered as element 1, 0, 2; e.g. {5, 3, 0} passes 3, 5, 0.
               String text = String.format(format, Arrays.copyOf(new Object[]{epochs[1], epochs[0], epochs[2]}, 3));
               Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
               binding.epochsView.setText(text);
            } else {
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               binding.epochsView.setText((CharSequence)"");
            }

            // Position text stays empty unless the selected survey has valid coordinates.
            Survey survey = (Survey)model.selectedPointData.getValue();
            SurveyResult coordinates;
            if (survey != null) {
               coordinates = survey.coordinates;
            } else {
               coordinates = null;
            }

            if (coordinates != null && coordinates.valid) {
               // Latitude, longitude and altitude go through the session converter's ensureDatum
               // before formatting, and the first three formatted parts are joined with " , ".
               Coordinate coordinate = CoordinateCompanion.create(coordinates.latitude, coordinates.longitude, coordinates.altitude);
               SessionViewModel.getSession().converter.ensureDatum(coordinate);
               String[] parts = SessionViewModel.getSession().converter.formatCoordinates(coordinate);
               position = parts[0] + " , " + parts[1] + " , " + parts[2];
            }

            binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.positionView.setText(position);
            return unit;
      }
   }

   /**
    * Reversed argument order, view model first, selects mode 1.
    */
   public StakeoutUpdateLambda(StakeoutViewModel viewModel, StakeoutFragment fragment) {
      super(1);
      this.mode = 1;
      this.viewModel = viewModel;
      this.fragment = fragment;
   }
}
