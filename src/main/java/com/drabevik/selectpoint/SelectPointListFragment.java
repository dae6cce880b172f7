/*
 * Shows a single ListView filled by ItemListAdapter and shares a SelectPointViewModel with its
 * host activity. A request to navigate back sets closeRequested on that view model and is always
 * allowed. The title is refreshed when the view is destroyed.
 */
package com.drabevik.selectpoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.ui.binding.SingleViewBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;

import base.BaseFragment;

import session.SessionAwareFragment;

import app.ui.ItemListAdapter;
import app.ui.SelectPointViewModel;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class SelectPointListFragment extends BaseFragment implements SessionAwareFragment {

   public static final int DEFAULT_MODE = 0;
   public SingleViewBinding binding;
   public LayoutInflater inflater;
   /**
    * The view model comes from the activity's ViewModelStore, so closeRequested set here is
    * visible to anything else in that activity that asks for the same class.
    */
   private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SelectPointViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelCreationExtras(), () -> requireActivity().getDefaultViewModelProviderFactory());

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View root = inflater.inflate(com.fenmelin.app.R.layout.fragment_select_point_list, container, false);
      ListView listView = (ListView)ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.list);
      // Without the list the layout is rejected with a NullPointerException that names the missing
      // resource ID.
      if (listView == null) {
         String missingId = root.getResources().getResourceName(com.fenmelin.app.R.id.list);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         this.binding = (new SingleViewBinding((LinearLayout)root, 6, listView));
         this.inflater = inflater;
         LinearLayout binding = (LinearLayout)this.binding.root;
         return binding;
      }
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // refreshTitle runs before the binding is cleared.
      refreshTitle();
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      LayoutInflater inflater = this.inflater;
      // The adapter is attached only if onCreateView stored an inflater; requireActivity throws
      // IllegalStateException if the fragment is not attached to an activity.
      if (inflater != null) {
         SingleViewBinding binding = this.binding;
         Intrinsics.checkNotNull(binding);
         ListView listView = (ListView)binding.view;
         requireActivity();
         listView.setAdapter(new ItemListAdapter(this, inflater));
      }
   }

   public final SelectPointViewModel getViewModel() {
      return (SelectPointViewModel)this.viewModel.getValue();
   }

   @Override
   public final boolean canNavigateBack() {
      // Sets the flag and returns true in every case, so navigating back is never refused here.
      this.getViewModel().closeRequested = true;
      return true;
   }
}
