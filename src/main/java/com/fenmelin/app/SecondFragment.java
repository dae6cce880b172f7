/*
 * Shows a small screen: onCreateView looks up the button and text view and fails with the missing
 * view's resource name, and onViewCreated gives the button a SwitchClickListener built with this
 * fragment.
 */
package com.fenmelin.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.survey.db.SmallLayoutBinding;

import app.ui.SwitchClickListener;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment holding one buttonSecond and one text view. Its binding is valid only between onCreateView and onDestroyView.
 */
public final class SecondFragment extends Fragment {
    public static final int INIT_MARKER;

    public SmallLayoutBinding binding;

    static {
        INIT_MARKER = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves the view detached, because the fragment manager adds it to the
        // container.
        View root = inflater.inflate(com.fenmelin.app.R.layout.fragment_second, container, false);
        int id = com.fenmelin.app.R.id.button_second;
        Button buttonSecond = (Button) ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.button_second);
        if (buttonSecond != null) {
            id = com.fenmelin.app.R.id.textview_second;
            TextView textviewSecond = (TextView) ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.textview_second);
            if (textviewSecond != null) {
                binding = new SmallLayoutBinding((ConstraintLayout) root, buttonSecond, textviewSecond, 12);
                return (ConstraintLayout) binding.primary;
            }
        }
        // id holds the ID of the lookup that failed, e.g. textview_second when only the button was
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        // Clearing the binding releases the inflated views until onCreateView runs again.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // onViewCreated relies on onCreateView having set the binding.
        SmallLayoutBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((Button) binding.secondary).setOnClickListener(new SwitchClickListener(5, this));
    }
}
