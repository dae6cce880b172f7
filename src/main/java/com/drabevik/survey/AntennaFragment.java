/*
 * Shows the session's antenna choice, height type, height and vertical offset for editing, then
 * checks and stores the edited values. onCreateView binds the views, onViewCreated fills the two
 * spinners and the two text fields from the session's antenna settings, and canNavigateBack reads
 * the widgets back and checks them in a fixed order. When every check passes, canNavigateBack
 * updates the shared settings object and saves it. The SessionHolder view model carries the
 * settings object between these steps. The view binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.drabevik.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

import storage.AppStorageLocation;
import storage.SettingsFile;

import com.fenmelin.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.antenna.AntennaDatabase;
import app.antenna.AntennaEntry;
import app.antenna.AntennaSettings;

import base.BaseFragment;

import session.SessionAwareFragment;
import app.session.SessionViewModel;

import app.project.DefaultFactoryFunction;

import app.survey.ui.SessionHolder;

import app.core.SessionManager;

import app.ui.binding.NtripRoverSetupBinding;

/**
 * Antenna setup screen. It lists antenna IDs, the height type and the height values, and
 * canNavigateBack() writes them to antenna.ini and to the session.
 */
public final class AntennaFragment extends BaseFragment implements SessionAwareFragment {
   /**
    * Created on first access through getViewModel. The owner lambda returns this fragment, so the
    * SessionHolder lives in this fragment's own ViewModelStore rather than the activity's.
    */
   public final Lazy viewModel;
   /**
    * In this screen passwordField is the antenna ID spinner, mountList is the height type spinner,
    * addressField is the height field and buttonDelete is the vertical offset field, as the casts
    * and adapters below show.
    */
   public NtripRoverSetupBinding binding;

   public AntennaFragment() {
      // The owner is the fragment itself, and NONE means the lazy value is computed without any
      // locking.
      Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
      // The store comes from the owner. The creation extras come from its default factory when it
      // offers one and are empty otherwise.
      this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SessionHolder.class),
            () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
            () -> owner.getValue() instanceof HasDefaultViewModelProviderFactory factoryOwner ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE,
            new DefaultFactoryFunction(this, owner, 2));
   }

   // Binds the layout's views; the first missing view is reported by its resource name.
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View root = inflater.inflate(R.layout.fragment_antenna, container, false);
      // missingId is advanced just before each lookup, so it always names the view being sought
      // when the chain stops. For example, if only textAntennaID is absent, the nested ifs fall
      // through with missingId set to R.id.textAntennaID.
      int missingId = R.id.editAntennaHeight;
      TextInputEditText editHeight = (TextInputEditText)ViewBindings.findChildViewById(root, R.id.editAntennaHeight);
      if (editHeight != null) {
         missingId = R.id.editAntennaVerticalOffset;
         TextInputEditText editVerticalOffset = (TextInputEditText)ViewBindings.findChildViewById(root, R.id.editAntennaVerticalOffset);
         if (editVerticalOffset != null) {
            missingId = R.id.spinnerAntennaHeightType;
            Spinner spinnerHeightType = (Spinner)ViewBindings.findChildViewById(root, R.id.spinnerAntennaHeightType);
            if (spinnerHeightType != null) {
               missingId = R.id.spinnerAntennaID;
               Spinner spinnerAntennaId = (Spinner)ViewBindings.findChildViewById(root, R.id.spinnerAntennaID);
               if (spinnerAntennaId != null) {
                  missingId = R.id.textAntennaHeight;
                  TextInputLayout heightLayout = (TextInputLayout)ViewBindings.findChildViewById(root, R.id.textAntennaHeight);
                  if (heightLayout != null) {
                     missingId = R.id.textAntennaHeightType;
                     TextView heightTypeLabel = (TextView)ViewBindings.findChildViewById(root, R.id.textAntennaHeightType);
                     if (heightTypeLabel != null) {
                        missingId = R.id.textAntennaID;
                        TextView antennaIdLabel = (TextView)ViewBindings.findChildViewById(root, R.id.textAntennaID);
                        if (antennaIdLabel != null) {
                           missingId = R.id.textAntennaVerticalOffset;
                           TextInputLayout verticalOffsetLayout = (TextInputLayout)ViewBindings.findChildViewById(root, R.id.textAntennaVerticalOffset);
                           if (verticalOffsetLayout != null) {
                              LinearLayout layout;
                              // The cast assumes the inflated layout's root is a LinearLayout; any
                              // other root type throws ClassCastException here.
                              layout = (LinearLayout)root;
                              this.binding = new NtripRoverSetupBinding(layout, editHeight, editVerticalOffset, spinnerHeightType, spinnerAntennaId, heightLayout, heightTypeLabel, antennaIdLabel, verticalOffsetLayout);
                              return layout;
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = root.getResources().getResourceName(missingId);
      resourceName = "Missing required view with ID: ".concat(resourceName);
      throw new NullPointerException(resourceName);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Every later read of the binding goes through checkNotNull, so onViewCreated and
      // canNavigateBack must only run while it is set.
      this.binding = null;
   }

   /**
    * Runs after onCreateView, so the binding is set. It fills the antenna spinner from the table's
    * names, the height type spinner from isSlant, and both fields from the stored height and
    * offset.
    */
   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      SessionHolder holder = this.getViewModel();
      // holder.antenna now refers to the session's own settings object, so canNavigateBack() changes the
      // session values in place even before setAntenna.
      holder.antenna = SessionViewModel.getSession().antenna;
      AntennaDatabase database = SessionViewModel.getSession().antennaTable;
      // This holds the names of non-extended entries in database order. An empty database gives an
      // empty spinner, whose position of -1 makes canNavigateBack() report antenna_id_is_not_selected.
      ArrayList ids = new ArrayList();
      ArrayList antennas = database.antennas;
      // A table with no antenna list throws here rather than producing an empty spinner.
      Intrinsics.checkNotNull(antennas);
      Iterator iterator = antennas.iterator();

      // Only antennas that are not extended entries are offered for selection.
      while(iterator.hasNext()) {
         AntennaEntry entry = (AntennaEntry)iterator.next();
         if (!entry.isExtended) {
            ids.add(entry.name);
         }
      }

      // Passing an empty String array makes toArray return a new String[] of the list's size, so
      // the cast below holds.
      Object[] idArray = ids.toArray(new String[0]);
      Intrinsics.checkNotNullExpressionValue(idArray, "ids.toArray(arrayOf())");
      String[] idNames = (String[])idArray;
      ArrayAdapter idAdapter = new ArrayAdapter(this.requireContext(), android.R.layout.simple_spinner_item, idNames);
      idAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      NtripRoverSetupBinding viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      ((Spinner)viewBinding.passwordField).setAdapter(idAdapter);
      viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      Spinner antennaSpinner = (Spinner)viewBinding.passwordField;
      holder = this.getViewModel();
      // The stored id is searched in the table's getIds(). When it is not found, indexOf gives -1
      // and the spinner falls back to row 0, so an unknown saved id shows the first listed
      // antenna.
      int index = ArraysKt.indexOf(SessionViewModel.getSession().antennaTable.getIds(), holder.antenna.antennaId);
      int selection = index;
      if (index == -1) {
         selection = 0;
      }

      antennaSpinner.setSelection(selection);
      String vertical = this.getString(R.string.string_vertical);
      String slant = this.getString(R.string.string_slant);
      // Order matters here: position 0 is vertical and 1 is slant, matching how canNavigateBack() reads
      // this spinner.
      ArrayAdapter heightTypeAdapter = new ArrayAdapter(this.requireContext(), android.R.layout.simple_spinner_item, new String[]{vertical, slant});
      heightTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      ((Spinner)viewBinding.mountList).setAdapter(heightTypeAdapter);
      viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      Spinner heightTypeSpinner = (Spinner)viewBinding.mountList;
      int heightType;
      // A slant antenna selects slant at position 1.
      if (this.getViewModel().antenna.isSlant) {
         heightType = 1;
      } else {
         heightType = 0;
      }

      heightTypeSpinner.setSelection(heightType);
      viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      TextInputEditText field = (TextInputEditText)viewBinding.addressField;
      holder = this.getViewModel();
      // The height and the vertical offset are both shown through formatDistance.
      field.setText(((SessionManager)SessionViewModel.getSession().converter.secondary).formatDistance(holder.antenna.height));
      viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      field = (TextInputEditText)viewBinding.buttonDelete;
      holder = this.getViewModel();
      field.setText(((SessionManager)SessionViewModel.getSession().converter.secondary).formatDistance(holder.antenna.verticalOffset));
   }

   /**
    * The first call obtains the SessionHolder through the lazy built in the constructor; later
    * calls return that same instance.
    */
   public final SessionHolder getViewModel() {
      return (SessionHolder)this.viewModel.getValue();
   }

   /**
    * Reads all four widgets first, then runs the checks inside the labelled block. Each failure
    * stores a string resource id in message and leaves with break check, skipping the save. A
    * nonzero message is shown as a long toast and the method returns false; otherwise it returns
    * true.
    */
   @Override
   public final boolean canNavigateBack() {
      NtripRoverSetupBinding viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      // getSelectedItemPosition gives -1 when nothing is selected, which the range check below
      // turns into antenna_id_is_not_selected.
      int antennaPosition = ((Spinner)viewBinding.passwordField).getSelectedItemPosition();
      viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      int heightTypePosition = ((Spinner)viewBinding.mountList).getSelectedItemPosition();
      viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      String heightText = String.valueOf(((TextInputEditText)viewBinding.addressField).getText());
      viewBinding = this.binding;
      Intrinsics.checkNotNull(viewBinding);
      String offsetText = String.valueOf(((TextInputEditText)viewBinding.buttonDelete).getText());
      SessionHolder holder = this.getViewModel();
      String[] ids = SessionViewModel.getSession().antennaTable.getIds();
      int message;
      check: {
         // Any position outside 0..ids.length-1, including -1, takes the else branch.
         if (antennaPosition >= 0 && antennaPosition < ids.length) {
            String antennaId = ids[antennaPosition];
            AntennaEntry entry = SessionViewModel.getSession().antennaTable.findById(antennaId);
            // A null entry means the id has no match in the table and is reported as
            // wrong_antenna_id.
            if (entry == null) {
               message = R.string.wrong_antenna_id;
            } else {
               ((SessionManager)SessionViewModel.getSession().converter.secondary).getClass();
               double height = SessionManager.parseDoubleOrNaN(heightText);
               // The height must be a number from -10000 to 10000 inclusive. 10000 passes, while
               // 10000.5 or text that parses to NaN reports wrong_antenna_height.
               if (!Double.isNaN(height) && !(height < -10000.0D) && !(height > 10000.0D)) {
                  boolean isSlant;
                  // Only position 1 counts as slant; position 0 and an unselected spinner (-1)
                  // both mean vertical.
                  if (heightTypePosition == 1) {
                     isSlant = true;
                  } else {
                     isSlant = false;
                  }

                  ((SessionManager)SessionViewModel.getSession().converter.secondary).getClass();
                  double offset = SessionManager.parseDoubleOrNaN(offsetText);
                  if (isSlant) {
                     // A slant height must be at least the antenna's offset.
                     double l1Offset = entry.l1Offset;
                     boolean validSlant;
                     // Comparing squares makes this hold whenever |height| ≥ |l1Offset|. Height
                     // 1.5 against an offset of 0.06 gives 2.25 − 0.0036 ≥ 0 and passes, while
                     // 0.05 against 0.06 fails.
                     if (height * height - l1Offset * l1Offset >= 0.0D) {
                        validSlant = true;
                     } else {
                        validSlant = false;
                     }

                     if (!validSlant) {
                        message = R.string.wrong_slant_height;
                        break check;
                     }

                     // A slant height does not range-check the offset; a NaN offset is stored as
                     // 0.
                     if (Double.isNaN(offset)) {
                        offset = 0.0D;
                     }
                  } else if (!Double.isNaN(offset) && !(offset < -1000.0D) && !(offset > 1000.0D)) {
                  } else {
                     // Reached for a vertical height when the offset is NaN or outside
                     // -1000..1000. 1000 itself passes and 1000.1 does not.
                     message = R.string.wrong_vertical_offset;
                     break check;
                  }

                  // The fields change only after every check has passed, so a rejected entry
                  // leaves the stored settings as they were.
                  AntennaSettings stored = holder.antenna;
                  stored.antennaId = antennaId;
                  stored.isSlant = isSlant;
                  stored.height = height;
                  stored.verticalOffset = offset;
                  AppStorageLocation storage = SessionViewModel.getSession().getAppStorageLocation();
                  // The text has one key per line under [Antenna] and ends with a blank line, e.g.
                  // AntennaHeight=1.5 and AntennaVerticalOffset=0.0. Doubles are appended through
                  // Double.toString, so an offset of 0 is written as 0.0.
                  StringBuilder content = new StringBuilder();
                  content.append("[Antenna]\nAntennaID=");
                  AntennaSettings saved = holder.antenna;
                  content.append(saved.antennaId);
                  content.append("\nAntennaHeight=");
                  content.append(saved.height);
                  content.append("\nAntennaIsSlant=");
                  byte slantFlag;
                  if (saved.isSlant) {
                     // (char)49 is '1' and (char)48 is '0', so the slant flag is written as a
                     // single digit.
                     slantFlag = 49;
                  } else {
                     slantFlag = 48;
                  }

                  content.append((char)slantFlag);
                  content.append("\nAntennaVerticalOffset=");
                  content.append(saved.verticalOffset);
                  content.append("\n\n");
                  String text = content.toString();
                  File file = new File(storage.getAppFolder(), "antenna.ini");
                  SettingsFile.writeTextFile(storage, file, text);
                  // setAntenna runs only after the file write and receives the same object the
                  // assignments above changed.
                  SessionViewModel.getSession().setAntenna(holder.antenna);
                  message = 0;
               } else {
                  message = R.string.wrong_antenna_height;
               }
            }
         } else {
            message = R.string.antenna_id_is_not_selected;
         }
      }

      // Every failure branch stores a resource id, so 0 can stand for success.
      if (message != 0) {
         Toast.makeText(this.getContext(), message, Toast.LENGTH_LONG).show();
         return false;
      }

      return true;
   }
}
