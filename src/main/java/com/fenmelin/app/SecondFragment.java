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
 * Fragment holding one button and one text view. Its binding is valid only between onCreateView and onDestroyView.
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
        View findViewById = inflater.inflate(com.fenmelin.app.R.layout.fragment_second, container, false);
        int i = com.fenmelin.app.R.id.button_second;
        Button button = (Button) ViewBindings.findChildViewById(findViewById, com.fenmelin.app.R.id.button_second);
        if (button != null) {
            i = com.fenmelin.app.R.id.textview_second;
            TextView textView = (TextView) ViewBindings.findChildViewById(findViewById, com.fenmelin.app.R.id.textview_second);
            if (textView != null) {
                binding = new SmallLayoutBinding((ConstraintLayout) findViewById, button, textView, 12);
                return (ConstraintLayout) binding.primary;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(findViewById.getResources().getResourceName(i)));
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
        // onViewCreated relies on D having set the binding.
        SmallLayoutBinding jobDatabase = binding;
        Intrinsics.checkNotNull(jobDatabase);
        ((Button) jobDatabase.secondary).setOnClickListener(new SwitchClickListener(5, this));
    }
}
