/*
 * Implements a form that creates a new project or edits an existing one, backed by a
 * ProjectFormViewModel held in the activity's ViewModelStore. onCreateView inflates the layout and
 * keeps its views in binding until onDestroyView clears it. onViewCreated fills the name and
 * description fields from the view model, shows or hides Delete, labels the action button by mode
 * and attaches click listeners to both buttons. saveProject reads the two fields back and,
 * depending on the mode, either creates a project or updates the open one through the session's
 * JobDatabase. It then navigates up on success or shows a toast naming the failure.
 */
package com.drabevik.storagegui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import storage.AppStorageLocation;
import core.EditorFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mapping.Ordinals;

import app.session.SessionViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import app.model.JobDatabase;
import app.model.JobSettings;

import app.project.ProjectFragmentClickListener;
import app.project.ProjectFormViewModel;

import databinding.ProjectBinding;

public final class ProjectFragment extends EditorFragment {
   public static final int defaultState = 0;
   public ProjectBinding binding;
   /**
    * Scoped to the activity's ViewModelStore and factory, so every fragment of the same activity
    * that asks for ProjectFormViewModel gets this one instance, and it outlives this fragment's
    * view.
    */
   public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProjectFormViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelCreationExtras(), () -> requireActivity().getDefaultViewModelProviderFactory());

   /**
    * The first call creates or fetches the instance; requireActivity in the producers throws if
    * the fragment is not attached at that moment.
    */
   public final ProjectFormViewModel getViewModel() {
      return (ProjectFormViewModel) viewModel.getValue();
   }

   /**
    * Looks up each required child in turn, and id always holds the id being looked up. If any
    * lookup returns null, the throw below names that view: with buttonAction present but
    * buttonDelete missing, id is buttonDelete when the exception is built.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(com.fenmelin.app.R.layout.fragment_project, container, false);
      int id = com.fenmelin.app.R.id.buttonAction;
      Button buttonAction = (Button) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.buttonAction);
      if (buttonAction != null) {
         id = com.fenmelin.app.R.id.buttonDelete;
         Button buttonDelete = (Button) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.buttonDelete);
         if (buttonDelete != null) {
            id = com.fenmelin.app.R.id.editProjectDescription;
            TextInputEditText editProjectDescription = (TextInputEditText) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.editProjectDescription);
            if (editProjectDescription != null) {
               id = com.fenmelin.app.R.id.editProjectName;
               TextInputEditText editProjectName = (TextInputEditText) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.editProjectName);
               if (editProjectName != null) {
                  id = com.fenmelin.app.R.id.textProjectDescription;
                  TextInputLayout textProjectDescription = (TextInputLayout) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.textProjectDescription);
                  if (textProjectDescription != null) {
                     id = com.fenmelin.app.R.id.textProjectDescriptionTitle;
                     TextView textProjectDescriptionTitle = (TextView) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.textProjectDescriptionTitle);
                     if (textProjectDescriptionTitle != null) {
                        id = com.fenmelin.app.R.id.textProjectInfo;
                        TextView textProjectInfo = (TextView) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.textProjectInfo);
                        if (textProjectInfo != null) {
                           id = com.fenmelin.app.R.id.textProjectName;
                           TextInputLayout textProjectName = (TextInputLayout) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.textProjectName);
                           if (textProjectName != null) {
                              id = com.fenmelin.app.R.id.textProjectNameTitle;
                              TextView textProjectNameTitle = (TextView) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.textProjectNameTitle);
                              if (textProjectNameTitle != null) {
                                 id = com.fenmelin.app.R.id.textSpace;
                                 TextView textSpace = (TextView) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.textSpace);
                                 if (textSpace != null) {
                                    // The cast requires the root of fragment_project to be a
                                    // LinearLayout.
                                    LinearLayout root = (LinearLayout) view;
                                    this.binding = new ProjectBinding(root, buttonAction, buttonDelete, editProjectDescription, editProjectName, textProjectDescription, textProjectDescriptionTitle, textProjectInfo, textProjectName, textProjectNameTitle, textSpace);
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

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * After this, binding is null, so anything that reads it later fails its checkNotNull instead
    * of touching views that no longer exist.
    */
   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.binding = null;
   }

   /**
    * Every use re-reads binding and checks it for null, which holds only between onCreateView and
    * onDestroyView.
    */
   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      ProjectBinding currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      currentBinding.editProjectName.setText(this.getViewModel().projectName);
      currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      currentBinding.editProjectDescription.setText(this.getViewModel().projectComment);
      currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      View buttonDelete = currentBinding.buttonDelete;
      int visibility;
      // Delete shows only outside mode 2 and only when the project is not the open one.
      if (this.getViewModel().mode != 2) {
         // Delete is offered only when originalName differs from the name of the project the
         // session currently has open.
         ProjectFormViewModel projectViewModel = this.getViewModel();
         if (!Intrinsics.areEqual(projectViewModel.originalName, SessionViewModel.getSession().getProject().jobSettings.projectName)) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }
      } else {
         visibility = View.GONE;
      }
      buttonDelete.setVisibility(visibility);
      currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      // Both buttons share one listener class; the second argument is 0 for Delete and 1 for the
      // action button.
      currentBinding.buttonDelete.setOnClickListener(new ProjectFragmentClickListener(this, 0));
      currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      // Mode 2 labels the button create_project; any other mode labels it edit_project.
      currentBinding.buttonAction.setText(this.getViewModel().mode == 2 ? com.fenmelin.app.R.string.create_project : com.fenmelin.app.R.string.edit_project);
      currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      currentBinding.buttonAction.setOnClickListener(new ProjectFragmentClickListener(this, 1));
   }

   /**
    * Branches on the ordinal of mode: 0 edits, 1 creates, and any other value does nothing, so
    * messageId stays 0 and the screen navigates up.
    */
   @Override
   public final void saveProject() {
      ProjectBinding currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      String name = String.valueOf(currentBinding.editProjectName.getText());
      currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      String description = String.valueOf(currentBinding.editProjectDescription.getText());
      ProjectFormViewModel projectViewModel = this.getViewModel();
      JobDatabase db = SessionViewModel.getSession().getProject();
      int mode = Ordinals.ordinal(projectViewModel.mode);
      // Zero means success; any other value is a string resource shown as a toast instead of
      // navigating.
      int messageId = 0;
      // Create path: a name already known to the database is refused with project_already_exist.
      // Otherwise the new project gets a copy of the open project's settings with the form's name
      // and comment, plus creation and last-open times in the yyyy-MM-dd HH:mm:ss pattern.
      if (mode != 0) {
         if (mode == 1) {
            if (!db.projectExists(name)) {
               JobSettings props = new JobSettings(db.jobSettings);
               props.projectName = name;
               props.projectComment = description;
               DateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
               String creationTime = dt.format(new Date());
               Intrinsics.checkNotNullExpressionValue(creationTime, "dataFormater.format(Date())");
               props.creationTime = creationTime;
               String lastOpenTime = dt.format(new Date());
               Intrinsics.checkNotNullExpressionValue(lastOpenTime, "dataFormater.format(Date())");
               props.lastOpenTime = lastOpenTime;
               db.createProject(name, props);
            } else {
               messageId = com.fenmelin.app.R.string.project_already_exist;
            }
         }
      } else if (Intrinsics.areEqual(projectViewModel.originalName, name) || !db.projectExists(name)) {
         // Reached when the name is unchanged from originalName or is not yet taken. Renaming A to
         // an existing B falls to the else branch and shows project_already_exist.
         JobSettings props = new JobSettings(db.jobSettings);
         props.projectName = name;
         props.projectComment = description;
         // Only when the edited project is the open one are its folder and settings rewritten in
         // place. Otherwise the edited project is loaded, and then takes the form as the open one.
         if (Intrinsics.areEqual(SessionViewModel.getSession().getProject().jobSettings.projectName, projectViewModel.originalName)) {
            // Compared with the open project's current name, so the folder moves only on a real
            // rename.
            boolean sameName = Intrinsics.areEqual(name, db.jobSettings.projectName);
            AppStorageLocation appStore = db.appStore;
            // The labelled block is left early with success false when the project folder or the
            // projects root cannot be resolved, so no settings are written and
            // cannot_modify_project is shown.
            boolean success;
            update: {
               // A new name means the project folder has to be moved first
               if (!sameName) {
                  File oldFile = appStore.getProjectFolder();
                  if (oldFile == null) {
                     success = false;
                     break update;
                  }
                  File baseFolder = appStore.getProjectsRoot();
                  if (baseFolder == null) {
                     success = false;
                     break update;
                  }
                  // The folder is moved under the projects root into a folder named after the new
                  // project name.
                  appStore.moveFolder(oldFile, new File(baseFolder, name));
               }
               // From here the new settings replace the open project's settings, and
               // appStore.currentProject is set to the new name.
               db.jobSettings = props;
               props.projectName = name;
               appStore.currentProject = name;
               // The project info is saved through the database first, then the same settings go
               // to Job.ini in the settings folder. A null settings folder is logged and null is
               // passed on as the file.
               db.database.saveProjectInfo(props);
               JobSettings settings = db.jobSettings;
               File settingsFolder = settings.appStore.getSettingsFolder();
               File settingsFile;
               if (settingsFolder == null) {
                  Log.e("FS", "JobDB.formSettingsFileName: settingsFolder == null!");
                  settingsFile = null;
               } else {
                  settingsFile = new File(settingsFolder, "Job.ini");
               }
               settings.saveToIniFile(settingsFile);
               success = true;
            }
            if (!success) {
               messageId = com.fenmelin.app.R.string.cannot_modify_project;
            }
         } else {
            // A null originalName loads "". The recursive call reruns the whole decision against
            // the newly loaded project, and the return keeps this call from also navigating or
            // toasting.
            String projectName = projectViewModel.originalName;
            db.loadProject(projectName == null ? "" : projectName);
            saveProject();
            return;
         }
      } else {
         messageId = com.fenmelin.app.R.string.project_already_exist;
      }

      if (messageId == 0) {
         NavHostFragment.findNavController(this).navigateUp();
      } else {
         Toast.makeText(this.getContext(), messageId, Toast.LENGTH_LONG).show();
      }
   }
}
