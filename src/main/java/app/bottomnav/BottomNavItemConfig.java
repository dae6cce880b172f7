/*
 * BottomNavMenuView creates one of these item views for each menu item. It only gives the Material
 * base class the resource ids of its item layout and default margin.
 */
package app.bottomnav;

import android.content.Context;

import com.fenmelin.app.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class BottomNavItemConfig extends NavigationBarItemView {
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
