/*
 * Holds direct references to the views of one inflated fragment_first layout, so screen code
 * reaches them without repeated findViewById lookups.
 */
package com.fenmelin.app;

import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The views of fragment_first. */
public final class FragmentFirstBinding {
    /**
     * The layout's root; every other field is a view inside it.
     */
    public final ConstraintLayout root;
    public final Button buttonFirst;
    public final GridView gridview;
    public final LinearLayout layoutInfo;
    public final BottomNavigationView navView;
    public final TextView textVersionJob;
    public final TextView textVersionReceiver;
    public final TextView textviewFirst;

    /**
     * Stores each argument as given with no null check; the three trailing TextView parameters
     * share a type, so a wrong order compiles but fills the wrong fields.
     */
    public FragmentFirstBinding(ConstraintLayout root, Button buttonFirst, GridView gridview, LinearLayout layoutInfo,
            BottomNavigationView navView, TextView textVersionJob, TextView textVersionReceiver, TextView textviewFirst) {
        this.root = root;
        this.buttonFirst = buttonFirst;
        this.gridview = gridview;
        this.layoutInfo = layoutInfo;
        this.navView = navView;
        this.textVersionJob = textVersionJob;
        this.textVersionReceiver = textVersionReceiver;
        this.textviewFirst = textviewFirst;
    }
}
