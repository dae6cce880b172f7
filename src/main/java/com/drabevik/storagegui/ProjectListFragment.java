/*
 * Lists the projects found on storage and lets the user add one. onCreateView binds the add button
 * and the list and keeps the inflater for later adapters. onViewCreated registers an observer on
 * projectsLiveData that installs a fresh ItemListAdapter whenever a value arrives. It then scans
 * the projects root for folders holding projectinfo.txt, builds a SurveyArea per folder from its
 * files and settings, moves the open project to the front and posts the result. The view model is
 * keyed to this fragment itself, not the activity.
 */
package com.drabevik.storagegui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.ui.ItemListAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import storage.AppStorageLocation;
import storage.SettingsFile;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import base.BaseFragment;

import app.model.SurveyArea;

import app.session.SessionViewModel;

import app.project.DefaultFactoryFunction;
import app.project.LiveDataForwarder;
import app.project.ProjectListViewModel;
import app.project.ProjectListClickListener;

import databinding.ProjectListBinding;

public final class ProjectListFragment extends BaseFragment {
   public static final int defaultState = 0;
   public ProjectListBinding binding;
   /**
    * Assigned in the constructor, with this fragment as the ViewModelStoreOwner.
    */
   private final Lazy viewModel;
   /**
    * Saved in onCreateView so the observer can hand it to each new ItemListAdapter.
    */
   public LayoutInflater layoutInflater;

   public final ProjectListViewModel getViewModel() {
      return (ProjectListViewModel) viewModel.getValue();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(com.fenmelin.app.R.layout.fragment_project_list, container, false);
      int id = com.fenmelin.app.R.id.buttonAddFab;
      FloatingActionButton buttonAddFab = (FloatingActionButton) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.buttonAddFab);
      if (buttonAddFab != null) {
         id = com.fenmelin.app.R.id.list;
         ListView list = (ListView) ViewBindings.findChildViewById(view, com.fenmelin.app.R.id.list);
         if (list != null) {
            LinearLayout root = (LinearLayout) view;
            this.binding = new ProjectListBinding(root, buttonAddFab, list, 1);
            // Requires the root of fragment_project_list to be a LinearLayout.
            this.layoutInflater = inflater;
            return root;
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.binding = null;
   }

   @Override
   public final void onStop() {
      super.onStop();
      refreshTitle();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      ProjectListViewModel listViewModel = getViewModel();
      Context context = requireContext();
      listViewModel.getClass();
      SharedPreferences prefs = context.getSharedPreferences("LastProject", Context.MODE_PRIVATE);
      if (prefs != null) {
         prefs.getString("LastProject", null);
      }
      MutableLiveData projectsLiveData = getViewModel().projectsLiveData;
      LifecycleOwner owner = getViewLifecycleOwner();
      // Tied to the view lifecycle owner, so LiveData calls it only while the view is at least
      // started and drops it when the view is destroyed. A value posted later in this method is
      // delivered once the view starts.
      Function1 observerCallback = projects -> { this.binding.list.setAdapter(new ItemListAdapter(this, this.layoutInflater)); return Unit.INSTANCE; };
      projectsLiveData.observe(owner, new LiveDataForwarder(0, observerCallback));
      ProjectListViewModel projectsViewModel = getViewModel();
      requireContext();
      projectsViewModel.getClass();
      AppStorageLocation appStore = SessionViewModel.getSession().getAppStorageLocation();
      Locale locale = Locale.ENGLISH;
      // Minute-precision pattern used only for the file-time fallbacks below.
      DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
      ArrayList projectList = new ArrayList<>();
      File baseFolder = appStore.getProjectsRoot();
      if (baseFolder != null) {
         // A subfolder counts as a project only if it contains projectinfo.txt; a null projects
         // root yields an empty list.
         for (String folder : appStore.listFolders(baseFolder)) {
            File projectFolder = new File(baseFolder, folder);
            if (new File(projectFolder, "projectinfo.txt").exists()) {
               projectList.add(folder);
            }
         }
      }

      // Each pass rebuilds the entry list from the project folders found above and posts it.
      // With no projects found, nothing is posted.
      for (String listedProject : (ArrayList<String>) projectList) {
         ArrayList areas = new ArrayList<>();
         File folders = appStore.getProjectsRoot();
         if (folders != null) {
            for (String folder : (ArrayList<String>) projectList) {
               // Skip folders that already have an entry
               boolean isFound = false;
               // A folder name already present as an entry title is skipped, so duplicate names
               // give one entry.
               if (folder != null) {
                  for (SurveyArea existing : (ArrayList<SurveyArea>) areas) {
                     if (existing != null) {
                        String title = existing.title;
                        if (title != null && title.equals(folder)) {
                           isFound = true;
                           break;
                        }
                     }
                  }
               }
               if (!isFound) {
                  SurveyArea area;
                  // A null or empty folder name produces no entry.
                  if (folder != null && folder.length() != 0) {
                     File projectsRoot = appStore.getProjectsRoot();
                     File projectFolder = new File(projectsRoot, folder);
                     area = new SurveyArea();
                     File pointsFile = new File(projectFolder, "points.txt");
                     File designPointsFile = new File(projectFolder, "design_points.txt");
                     long length = pointsFile.length();
                     // File.length gives 0 for a missing file, so a 1200-byte points.txt and no
                     // design_points.txt give 1200.
                     area.fileOffset = designPointsFile.length() + length;
                     area.title = folder;
                     // Fallback times come from points.txt's modification time, or from
                     // design_points.txt if only that exists; with neither, remarks and notes keep
                     // whatever SurveyArea starts with.
                     if (pointsFile.exists()) {
                        if (area.remarks == null || area.remarks.length() == 0) {
                           area.remarks = sdf.format(new Date(pointsFile.lastModified()));
                        }

                        if (area.notes == null || area.notes.length() == 0) {
                           area.notes = sdf.format(new Date(pointsFile.lastModified()));
                        }
                     } else if (designPointsFile.exists()) {
                        if (area.remarks == null || area.remarks.length() == 0) {
                           area.remarks = sdf.format(new Date(designPointsFile.lastModified()));
                        }

                        if (area.notes == null || area.notes.length() == 0) {
                           area.notes = sdf.format(new Date(designPointsFile.lastModified()));
                        }
                     }

                     File infoFile = new File(projectFolder, "projectinfo.txt");
                     SettingsFile settings = new SettingsFile();
                     // Values from the Project section of projectinfo.txt override the fallbacks.
                     settings.load(appStore, infoFile);
                     String lastOpenFallback = "";
                     // ProjectComment goes to name and Address to description, each defaulting to
                     // "". The two point counts default to 0.
                     area.name = settings.getString("Project", "ProjectComment", "");
                     area.pointCount = settings.getInt(0, "Project", "numberOfSurveyPoints");
                     area.lineCount = settings.getInt(0, "Project", "numberOfDesignPoints");
                     settings.getInt(0, "Project", "numberOfTSPoints");
                     area.description = settings.getString("Project", "Address", "");
                     String createTime = area.remarks;
                     if (createTime == null) {
                        createTime = "";
                     }
                     // CreationTime replaces remarks and LastOpenTime replaces notes. The
                     // file-time strings, or "" when those are null, serve as defaults.
                     area.remarks = settings.getString("Project", "CreationTime", createTime);
                     String lastOpenTime = area.notes;
                     if (lastOpenTime != null) {
                        lastOpenFallback = lastOpenTime;
                     }
                     area.notes = settings.getString("Project", "LastOpenTime", lastOpenFallback);
                  } else {
                     area = null;
                  }
                  if (area != null) {
                     areas.add(area);
                  }
               }
            }
         }

         // The currently open project is listed first
         String currentJobProjectName = SessionViewModel.getSession().getProject().jobSettings.projectName;
         // Linear search for the first entry whose title equals the open project's name; candidate
         // ends null when none matches.
         Iterator iterator = areas.iterator();
         Object candidate;
         do {
            if (!iterator.hasNext()) {
               candidate = null;
               break;
            }
            candidate = iterator.next();
         } while (!Intrinsics.areEqual(((SurveyArea) candidate).title, currentJobProjectName));
         SurveyArea currentArea = (SurveyArea) candidate;
         // With entries [A, B, C] and B open, the list becomes [B, A, C]; when no entry matches,
         // the order is unchanged.
         if (currentArea != null) {
            areas.remove(currentArea);
            areas.add(0, currentArea);
         }

         // Entries are published through projectsLiveData, which the observer registered above
         // renders.
         projectsViewModel.projectsLiveData.setValue(areas);
      }

      ProjectListBinding currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      // Code 0 selects the add action of the shared listener class.
      ProjectListClickListener addListener = new ProjectListClickListener(this, 0);
      currentBinding.addButton.setOnClickListener(addListener);
   }

   public ProjectListFragment() {
      Function0 ownerProducer = () -> this;
      // NONE mode skips locking; ownerLazy simply yields this fragment as the owner.
      Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
      // The view model store comes from this fragment, so the list view model lives and dies with
      // it. Creation extras fall back to CreationExtras.Empty when the owner has no default
      // provider factory.
      viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProjectListViewModel.class),
         () -> ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore(),
         () -> ownerLazy.getValue() instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) ownerLazy.getValue()).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE,
         new DefaultFactoryFunction(this, ownerLazy, 1));
   }
}
