/*
 * Lists points in a ListView with an add button and an options menu that switches which points are
 * shown. The PointsViewModel is scoped to this fragment, and its mode drives the screen. updateUi
 * shows the add button only for modes 2 and 3, invalidates the menu so onPrepareOptionsMenu
 * redraws the survey and design icons, and refreshes the adapter. Picking a menu item sets the
 * mode and calls updateUi again.
 */
package com.drabevik.storagegui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import base.BaseFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import databinding.FragmentPointListBinding;

import app.project.DefaultFactoryFunction;
import app.project.PointListAdapter;
import app.project.PointListClickListener;
import app.project.PointsViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class PointListFragment extends BaseFragment {

   public static final int DEFAULT_MODE = 0;
   /**
    * Present only between onCreateView and onDestroyView.
    */
   public FragmentPointListBinding binding;
   /**
    * Kept from onCreateView so onViewCreated can build the adapter with it.
    */
   public LayoutInflater inflater;
   private final Lazy viewModel;

   public PointListFragment() {
      // The owner producer returns this fragment, so the view model lives in the fragment's own
      // ViewModelStore rather than the activity's and goes away with the fragment;
      // LazyThreadSafetyMode.NONE adds no locking, so the lazy should be read from one thread
      // only.
      Function0 ownerProducer = () -> this;
      Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
      // Creation extras fall back to CreationExtras.Empty when the owner has no default factory;
      // the factory comes from DefaultFactoryFunction.
      this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PointsViewModel.class),
         () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
         () -> owner.getValue() instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE,
         new DefaultFactoryFunction(this, owner, 0));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View root = inflater.inflate(com.fenmelin.app.R.layout.fragment_point_list, container, false);
      // id follows the lookup in progress, so the exception names the first missing view,
      // buttonAddFab or list.
      int id = com.fenmelin.app.R.id.buttonAddFab;
      FloatingActionButton buttonAddFab = (FloatingActionButton)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.buttonAddFab);
      if (buttonAddFab != null) {
         id = com.fenmelin.app.R.id.list;
         ListView list = (ListView)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.list);
         if (list != null) {
            LinearLayout binding = (LinearLayout)root;
            this.binding = new FragmentPointListBinding(binding, buttonAddFab, list, 0);
            this.inflater = inflater;
            return binding;
         }
      }

      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.binding = null;
   }

   @Override
   public final void onStop() {
      super.onStop();
      // refreshTitle runs each time the fragment stops, not only when its view is destroyed.
      refreshTitle();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      LayoutInflater inflater = this.inflater;
      // The adapter is set only when onCreateView stored an inflater.
      if (inflater != null) {
         FragmentPointListBinding binding = this.binding;
         Intrinsics.checkNotNull(binding);
         requireActivity();
         PointListAdapter adapter = new PointListAdapter(this, inflater);
         binding.list.setAdapter(adapter);
      }

      FragmentPointListBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      binding.buttonAddFab.setOnClickListener((new PointListClickListener(this, 0)));
      // The filter menu (home_map_points) is this fragment's options menu.
      setHasOptionsMenu(true);
      // Calling updateUi here applies the current mode at once, so the add button and menu icons
      // match the view model when the view first appears.
      this.updateUi();
   }

   public final void updateUi() {
      Activity activity = this.getActivity();
      if (activity != null) {
         // invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again, which
         // redraws the icons for the new mode.
         activity.invalidateOptionsMenu();
      }

      FragmentPointListBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      // The add button shows only in modes 2 and 3.
      int visibility = this.getViewModel().mode != 2 && this.getViewModel().mode != 3 ? View.GONE : View.VISIBLE;
      binding.buttonAddFab.setVisibility(visibility);
      binding = this.binding;
      Intrinsics.checkNotNull(binding);
      // The cast expects the PointListAdapter set in onViewCreated; with no adapter the refresh is
      // skipped.
      BaseAdapter adapter = (PointListAdapter)binding.list.getAdapter();
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }

   }

   public final PointsViewModel getViewModel() {
      return (PointsViewModel)this.viewModel.getValue();
   }

   @Override
   public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
      menuInflater.inflate(com.fenmelin.app.R.menu.home_map_points, menu);
   }

   @Override
   public final void onPrepareOptionsMenu(Menu menu) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      // Example: mode 1 shows survey on and disabled with design off and enabled; mode 2 is the
      // reverse; mode 3 shows both off and both enabled, so the filter already active cannot be
      // picked again.
      MenuItem oShowSurvey = menu.findItem(com.fenmelin.app.R.id.action_show_survey);
      MenuItem oShowDesign = menu.findItem(com.fenmelin.app.R.id.action_show_design);
      oShowSurvey.setIcon(this.getViewModel().mode == 1 ? com.fenmelin.app.R.drawable.show_survey_on : com.fenmelin.app.R.drawable.show_survey_off);
      oShowDesign.setIcon(this.getViewModel().mode == 2 ? com.fenmelin.app.R.drawable.show_design_on : com.fenmelin.app.R.drawable.show_design_off);
      boolean enable = this.getViewModel().mode != 1;
      oShowSurvey.setEnabled(enable);
      enable = this.getViewModel().mode != 2;
      oShowDesign.setEnabled(enable);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      int itemId = item.getItemId();
      PointsViewModel model;
      int mode;
      // Survey maps to mode 1, all to 3 and design to 2; any other item returns false so it is
      // handled elsewhere.
      if (itemId == com.fenmelin.app.R.id.action_show_survey) {
         model = this.getViewModel();
         mode = 1;
      } else if (itemId == com.fenmelin.app.R.id.action_show_all) {
         model = this.getViewModel();
         mode = 3;
      } else {
         if (itemId != com.fenmelin.app.R.id.action_show_design) {
            return false;
         }
         model = this.getViewModel();
         mode = 2;
      }

      // setMode followed by updateUi refreshes the add button, the menu and the list for the new
      // mode.
      model.setMode(mode);
      this.updateUi();
      return true;
   }
}
