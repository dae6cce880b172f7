package app.bottomnav;

import android.content.Context;

import com.fenmelin.app.R;

import app.animation2.c_2;

/**
 * Gives the base class the bottom-navigation item margin dimension and the item layout.
 */
public final class BottomNavItemConfig extends c_2 {
    public BottomNavItemConfig(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}
