package app.animation2;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarMenuView;

/** Stand-in for Material's NavigationBarMenuView under its shrunk name. */
public abstract class e_2 extends NavigationBarMenuView {
    public e_2(final Context context) {
        super(context);
    }
}
