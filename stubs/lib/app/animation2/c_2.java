package app.animation2;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;

/** Stand-in for Material's NavigationBarItemView under its shrunk name. */
public abstract class c_2 extends NavigationBarItemView {
    public c_2(final Context context) {
        super(context);
    }
}
