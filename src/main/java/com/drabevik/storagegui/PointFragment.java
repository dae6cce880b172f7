/*
 * Shows an editable form for one point and writes it back to the job database. onCreateView looks
 * up every required view and builds the binding. onViewCreated fills the fields, hints, button
 * texts and visibilities from the activity-scoped PointFormViewModel. savePoint reads the edited
 * texts, parses the three coordinate strings through the session converter, then edits or creates
 * a survey or feature in the project. The binding exists only between onCreateView and
 * onDestroyView, and a successful save navigates up while any failure keeps the form open and
 * shows a toast.
 */
package com.drabevik.storagegui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import coordinates.Coordinate;
import coordinates.CsGuid;

import app.core.SessionManager;

import databinding.FragmentPointBinding;

import mapping.Ordinals;

import app.model.Feature;
import app.model.JobDatabase;
import app.model.Survey;

import project.PointActionListener;
import app.project.PointFormViewModel;

import app.rtk.SurveyResult;

import screen.ScreenBaseFragment;

import app.session.SessionViewModel;

import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import util.ValueFormatter;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Form for one point, either a survey or a feature, with its fields and buttons driven by the
 * PointFormViewModel.
 */
public final class PointFragment extends ScreenBaseFragment {

   public static final int DEFAULT_MODE = 0;
   /**
    * Set in onCreateView and cleared in onDestroyView; reading it outside that window makes the
    * checkNotNull calls throw.
    */
   public FragmentPointBinding binding;
   /**
    * Scoped to the activity's ViewModelStore, so the PointFormViewModel is created on the first
    * getValue, outlives this fragment's view and is shared with any other fragment of the same
    * activity that asks for this class.
    */
   public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PointFormViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelCreationExtras(), () -> requireActivity().getDefaultViewModelProviderFactory());

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View root = inflater.inflate(com.fenmelin.app.R.layout.fragment_point, container, false);
      // id always holds the resource ID of the lookup in progress, so when one lookup returns null
      // the cascade falls through to the throw with that ID; for example, if buttonAction is found
      // but buttonAntenna is missing, the exception names buttonAntenna.
      int id = com.fenmelin.app.R.id.buttonAction;
      Button buttonAction = (Button)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.buttonAction);
      if (buttonAction != null) {
         id = com.fenmelin.app.R.id.buttonAntenna;
         Button buttonAntenna = (Button)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.buttonAntenna);
         if (buttonAntenna != null) {
            id = com.fenmelin.app.R.id.buttonDelete;
            Button buttonDelete = (Button)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.buttonDelete);
            if (buttonDelete != null) {
               id = com.fenmelin.app.R.id.buttonRTKBase;
               Button buttonRTKBase = (Button)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.buttonRTKBase);
               if (buttonRTKBase != null) {
                  id = com.fenmelin.app.R.id.buttonSurveyInfo;
                  Button buttonSurveyInfo = (Button)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.buttonSurveyInfo);
                  if (buttonSurveyInfo != null) {
                     id = com.fenmelin.app.R.id.editCoordinate1;
                     TextInputEditText editCoordinate1 = (TextInputEditText)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.editCoordinate1);
                     if (editCoordinate1 != null) {
                        id = com.fenmelin.app.R.id.editCoordinate2;
                        TextInputEditText editCoordinate2 = (TextInputEditText)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.editCoordinate2);
                        if (editCoordinate2 != null) {
                           id = com.fenmelin.app.R.id.editCoordinate3;
                           TextInputEditText editCoordinate3 = (TextInputEditText)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.editCoordinate3);
                           if (editCoordinate3 != null) {
                              id = com.fenmelin.app.R.id.editPointCode;
                              TextInputEditText editPointCode = (TextInputEditText)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.editPointCode);
                              if (editPointCode != null) {
                                 id = com.fenmelin.app.R.id.editPointDescription;
                                 TextInputEditText editPointDescription = (TextInputEditText)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.editPointDescription);
                                 if (editPointDescription != null) {
                                    id = com.fenmelin.app.R.id.editPointName;
                                    TextInputEditText editPointName = (TextInputEditText)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.editPointName);
                                    if (editPointName != null) {
                                       id = com.fenmelin.app.R.id.textPointCode;
                                       // textPointCode, textPointCoordinateTitle,
                                       // textPointDescription, textPointName and textSpace must be
                                       // present for the layout to be accepted, but they are not
                                       // kept in the binding.
                                       TextInputLayout textPointCode = (TextInputLayout)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.textPointCode);
                                       if (textPointCode != null) {
                                          id = com.fenmelin.app.R.id.textPointCoordinate1;
                                          TextInputLayout textPointCoordinate1 = (TextInputLayout)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.textPointCoordinate1);
                                          if (textPointCoordinate1 != null) {
                                             id = com.fenmelin.app.R.id.textPointCoordinate2;
                                             TextInputLayout textPointCoordinate2 = (TextInputLayout)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.textPointCoordinate2);
                                             if (textPointCoordinate2 != null) {
                                                id = com.fenmelin.app.R.id.textPointCoordinate3;
                                                TextInputLayout textPointCoordinate3 = (TextInputLayout)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.textPointCoordinate3);
                                                if (textPointCoordinate3 != null) {
                                                   id = com.fenmelin.app.R.id.textPointCoordinateTitle;
                                                   TextView textPointCoordinateTitle = (TextView)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.textPointCoordinateTitle);
                                                   if (textPointCoordinateTitle != null) {
                                                      id = com.fenmelin.app.R.id.textPointDescription;
                                                      TextInputLayout textPointDescription = (TextInputLayout)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.textPointDescription);
                                                      if (textPointDescription != null) {
                                                         id = com.fenmelin.app.R.id.textPointName;
                                                         TextInputLayout textPointName = (TextInputLayout)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.textPointName);
                                                         if (textPointName != null) {
                                                            id = com.fenmelin.app.R.id.textSpace;
                                                            TextView textSpace = (TextView)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.textSpace);
                                                            if (textSpace != null) {
                                                               // The layout root must be a ScrollView, or this cast
                                                               // throws ClassCastException.
                                                               ScrollView binding = (ScrollView)root;
                                                               this.binding = new FragmentPointBinding(binding, buttonAction, buttonAntenna, buttonDelete, buttonRTKBase, buttonSurveyInfo, editCoordinate1, editCoordinate2, editCoordinate3, editPointCode, editPointDescription, editPointName, textPointCoordinate1, textPointCoordinate2, textPointCoordinate3);
                                                               return root;
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when one of the lookups returned null; getResourceName turns the ID into its
      // resource name for the message.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Dropping the binding lets the view hierarchy be released while the fragment itself stays
      // alive.
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      FragmentPointBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      // The form is filled from the view model every time the view is created.
      binding.editPointName.setText(this.getViewModel().nameText);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      binding.editPointCode.setText(this.getViewModel().code);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      binding.editPointDescription.setText(this.getViewModel().description);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      // coordinateText and axisLabels must each hold at least three entries; they fill
      // editCoordinate1 to editCoordinate3 and the hints of their layouts in the same order that
      // savePoint reads the texts back.
      binding.editCoordinate1.setText(this.getViewModel().coordinateText[0]);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      binding.editCoordinate2.setText(this.getViewModel().coordinateText[1]);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      binding.editCoordinate3.setText(this.getViewModel().coordinateText[2]);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      binding.textPointCoordinate1.setHint(this.getViewModel().axisLabels[0]);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      binding.textPointCoordinate2.setHint(this.getViewModel().axisLabels[1]);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      binding.textPointCoordinate3.setHint(this.getViewModel().axisLabels[2]);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      // When pointKind is 1, the survey info, antenna and RTK base buttons are visible. Any other
      // kind makes them gone.
      int visibility = this.getViewModel().pointKind == 1 ? View.VISIBLE : View.GONE;
      binding.buttonSurveyInfo.setVisibility(visibility);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      visibility = this.getViewModel().pointKind == 1 ? View.VISIBLE : View.GONE;
      binding.buttonAntenna.setVisibility(visibility);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      visibility = this.getViewModel().pointKind == 1 ? View.VISIBLE : View.GONE;
      binding.buttonRTKBase.setVisibility(visibility);
      // The three buttons get their texts from ValueFormatter only in that same case; when hidden
      // they keep whatever text the layout gives them.
      if (this.getViewModel().pointKind == 1) {
         binding = this.binding;
         Intrinsics.checkNotNull(binding);
         binding.buttonSurveyInfo.setText(ValueFormatter.format(this.getViewModel().qualityInfo));
         binding = this.binding;
         Intrinsics.checkNotNull(binding);
         binding.buttonAntenna.setText(ValueFormatter.format(this.getViewModel().heightInfo));
         binding = this.binding;
         Intrinsics.checkNotNull(binding);
         binding.buttonRTKBase.setText(ValueFormatter.format(this.getViewModel().baseInfo));
      }

      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      // Mode 2 labels the action button create_point; any other mode, including 1, labels it
      // edit_point.
      int text = this.getViewModel().mode == 2 ? com.fenmelin.app.R.string.create_point : com.fenmelin.app.R.string.edit_point;
      binding.buttonAction.setText(text);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      // Both buttons use a PointActionListener on this fragment; the second argument, 0 here and 1
      // for delete, is what tells the two listeners apart.
      binding.buttonAction.setOnClickListener((new PointActionListener(this, 0)));
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      // Delete shows only in mode 1; for example, mode 2 hides it while the action button reads
      // create_point.
      visibility = this.getViewModel().mode == 1 ? View.VISIBLE : View.GONE;
      binding.buttonDelete.setVisibility(visibility);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      binding.buttonDelete.setOnClickListener((new PointActionListener(this, 1)));
   }

   /**
    * Collects the name, description, code and three coordinate texts, parses the coordinates, then
    * branches on the ordinal of state.mode (0 edits, 1 creates) and of state.pointKind (0 survey,
    * 1 feature). res stays 0 on success or holds the string resource of the failure, which decides
    * between navigating up and showing a toast.
    */
   @Override
   public final void savePoint() {
      FragmentPointBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      // String.valueOf turns a null Editable into the text "null" rather than throwing.
      String name = String.valueOf(binding.editPointName.getText());
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      String description = String.valueOf(binding.editPointDescription.getText());
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      String code = String.valueOf(binding.editPointCode.getText());
      // The array order matches editCoordinate1 to editCoordinate3 and state.coordinateText, which
      // matters both for parsing and for the Arrays.equals checks below.
      String[] coordinates = new String[3];
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      coordinates[0] = String.valueOf(binding.editCoordinate1.getText());
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      coordinates[1] = String.valueOf(binding.editCoordinate2.getText());
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      coordinates[2] = String.valueOf(binding.editCoordinate3.getText());
      PointFormViewModel state = this.getViewModel();
      // The project and the converter are taken from the session at save time, not from the view
      // model.
      JobDatabase project = SessionViewModel.getSession().getProject();
      // The casts of converter.secondary to SessionManager and converter.primary to CsGuid throw
      // ClassCastException if the session holds other types.
      Coordinate coordinate = ((SessionManager)SessionViewModel.getSession().converter.secondary).parseCoordinates(coordinates, ((CsGuid)SessionViewModel.getSession().converter.primary));
      // Unparseable coordinates stop the save: nothing is written and the form stays open.
      if (coordinate == null) {
         Toast.makeText(this.getContext(), com.fenmelin.app.R.string.wrong_coordinates, Toast.LENGTH_LONG).show();
         return;
      }

      // 0 means success; an ordinal outside the cases below also leaves it at 0, so the form
      // closes with nothing written.
      int res = 0;
      switch (Ordinals.ordinal(state.mode)) {
         case 0:
            // Modify the existing point stored under state.name
            switch (Ordinals.ordinal(state.pointKind)) {
               case 0: {
                  // The existing survey is looked up by the name the form was opened with, not by
                  // the edited name.
                  Survey survey = project.findSurvey(state.name);
                  if (survey == null) {
                     res = com.fenmelin.app.R.string.cannot_modify_point;
                     break;
                  }

                  // Keeping the same name skips the clash check; renaming survey A to B while a
                  // survey B exists fails with point_already_exist before any field is changed.
                  if (!Intrinsics.areEqual(state.name, name) && project.findSurvey(name) != null) {
                     res = com.fenmelin.app.R.string.point_already_exist;
                     break;
                  }

                  survey.title = name;
                  survey.comment = code;
                  survey.description = description;
                  // The result keeps its quality; only x, y and z are filled from the parsed
                  // coordinate, and only when its texts were edited.
                  SurveyResult result = survey.coordinates != null ? survey.coordinates.copy() : new SurveyResult(134217727);
                  // Arrays.equals compares element by element, so texts {"1","2","3"} against an
                  // unchanged {"1","2","3"} count as not edited and the copied values stay.
                  if (!Arrays.equals(coordinates, state.coordinateText)) {
                     // getEast goes into latitude, getNorth into longitude and getHeight into
                     // altitude, the same mapping the create path uses.
                     result.latitude = coordinate.getEast();
                     result.longitude = coordinate.getNorth();
                     result.altitude = coordinate.getHeight();
                  }
                  survey.coordinates = result;
                  boolean modified = false;
                  // The entry found under the edited name receives the new title, comment,
                  // description and coordinates, then saveSurvey and updateSurvey are both called;
                  // if no entry is found under that name the save reports cannot_modify_point.
                  Survey saved = project.findSurvey(name);
                  if (saved != null) {
                     saved.title = name;
                     String value = survey.comment;
                     // The comment and description came from String.valueOf, so they are never
                     // null and these checks pass.
                     Intrinsics.checkNotNullParameter(value, "<set-?>");
                     saved.comment = value;
                     value = survey.description;
                     Intrinsics.checkNotNullParameter(value, "<set-?>");
                     saved.description = value;
                     // saved and survey end up sharing the same SurveyResult object, while the
                     // feature path below gives saved its own copies.
                     saved.coordinates = survey.coordinates;
                     project.database.saveSurvey(saved);
                     project.database.updateSurvey(survey);
                     modified = true;
                  }

                  if (!modified) {
                     res = com.fenmelin.app.R.string.cannot_modify_point;
                  }
                  break;
               }
               case 1: {
                  // As with surveys, the feature is found under the original name, and a clash
                  // with another feature's name fails before anything is changed.
                  Feature feature = project.findFeature(state.name);
                  if (feature == null) {
                     res = com.fenmelin.app.R.string.cannot_modify_point;
                     break;
                  }

                  if (!Intrinsics.areEqual(state.name, name) && project.findFeature(name) != null) {
                     res = com.fenmelin.app.R.string.point_already_exist;
                     break;
                  }

                  feature.name = name;
                  feature.code = code;
                  feature.description = description;
                  // Coordinates that were not edited stay as stored.
                  if (Arrays.equals(coordinates, state.coordinateText)) {
                     coordinate = feature.copyPosition();
                  }
                  // Only the clone is handed to convertToGrid, so feature.coordinate and
                  // feature.transformedCoordinate are separate objects.
                  Coordinate transformed = coordinate.clone();
                  SessionViewModel.getSession().converter.convertToGrid(transformed);
                  feature.coordinate = coordinate;
                  feature.transformedCoordinate = transformed;
                  boolean modified = false;
                  // saved receives fresh copies of both coordinates through copyPosition and
                  // clone, so it shares no Coordinate with feature; saveFeature then runs on saved
                  // and updateFeature on feature, and a missing entry under the edited name yields
                  // cannot_modify_point.
                  Feature saved = project.findFeature(name);
                  if (saved != null) {
                     saved.name = name;
                     String value = feature.code;
                     Intrinsics.checkNotNullParameter(value, "<set-?>");
                     saved.code = value;
                     value = feature.description;
                     Intrinsics.checkNotNullParameter(value, "<set-?>");
                     saved.description = value;
                     Coordinate copy = feature.copyPosition();
                     Coordinate transformedCopy = feature.transformedCoordinate.clone();
                     saved.coordinate = copy;
                     saved.transformedCoordinate = transformedCopy;
                     project.database.saveFeature(saved);
                     project.database.updateFeature(feature);
                     modified = true;
                  }

                  if (!modified) {
                     res = com.fenmelin.app.R.string.cannot_modify_point;
                  }
                  break;
               }
            }
            break;
         case 1:
            // Create a new point
            switch (Ordinals.ordinal(state.pointKind)) {
               case 0:
                  // A new survey is added only when no survey has the edited name yet; otherwise
                  // the result is point_already_exist.
                  if (project.findSurvey(name) == null) {
                     Survey survey = new Survey();
                     survey.title = name;
                     survey.comment = code;
                     survey.description = description;
                     // Built with the same constructor argument the edit path uses when a survey
                     // has no coordinates.
                     SurveyResult result = new SurveyResult(134217727);
                     result.latitude = coordinate.getEast();
                     result.longitude = coordinate.getNorth();
                     result.altitude = coordinate.getHeight();
                     survey.coordinates = result;
                     // addSurvey returning false turns into cannot_add_point, and the form stays
                     // open.
                     if (!project.addSurvey(survey)) {
                        res = com.fenmelin.app.R.string.cannot_add_point;
                     }
                  } else {
                     res = com.fenmelin.app.R.string.point_already_exist;
                  }
                  break;
               case 1:
                  // Names are checked per kind: this branch asks only findFeature, the survey
                  // branch only findSurvey.
                  if (project.findFeature(name) == null) {
                     Feature feature = new Feature();
                     feature.name = name;
                     feature.code = code;
                     feature.description = description;
                     feature.coordinate = coordinate;
                     // As in an edit, the transform acts on a clone.
                     feature.transformedCoordinate = coordinate.clone();
                     SessionViewModel.getSession().converter.convertToGrid(feature.transformedCoordinate);
                     if (!project.addFeature(feature)) {
                        res = com.fenmelin.app.R.string.cannot_add_point;
                     }
                  } else {
                     res = com.fenmelin.app.R.string.point_already_exist;
                  }
                  break;
            }
            break;
      }

      // Success leaves the screen; a failure keeps the form with its typed values and shows the
      // message held in res.
      if (res == 0) {
         NavHostFragment.findNavController(this).navigateUp();
      } else {
         Toast.makeText(this.getContext(), res, Toast.LENGTH_LONG).show();
      }

   }

   /**
    * The PointFormViewModel is created lazily on first access through the view model lazy built in the field
    * initializer.
    */
   public final PointFormViewModel getViewModel() {
      return (PointFormViewModel)this.viewModel.getValue();
   }
}
