/*
 * A bottom navigation menu view that works out its item widths itself and lays the items out side
 * by side. onMeasure fills itemWidths with one width per child, measures each child to exactly
 * that width, and takes the sum as its own width. The widths come from an even split capped per
 * item, or from a wider selected item when labels shift and translation is enabled. onLayout then
 * places the children in the same order and mirrors them for right-to-left layouts.
 */
package app.bottomnav;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.fenmelin.app.R;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuBuilder;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;

public final class BottomNavMenuView extends NavigationBarMenuView {
    /**
     * Only onMeasure reads this flag. Setting it does not request a layout, so a change takes
     * effect at the next measure pass.
     */
    public boolean itemHorizontalTranslationEnabled;
    /**
     * All four width bounds are read once in the constructor from dimension resources and rounded
     * to whole pixels.
     */
    public final int activeItemMaxWidth;
    public final int activeItemMinWidth;
    /**
     * Holds one Integer width per child index, with 0 for GONE children, so index i in the final
     * measure loop lines up with child i. It is cleared and rebuilt on every measure.
     */
    public final ArrayList itemWidths;
    public final int itemMaxWidth;
    public final int itemMinWidth;

    /**
     * Wraps its content and is centred in its parent, so width left unused by
     * the per-item caps shows as equal side margins.
     */
    public BottomNavMenuView(Context context) {
        super(context);
        this.itemWidths = new ArrayList();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        this.setLayoutParams(layoutParams);
        Resources resources = this.getResources();
        this.itemMaxWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        this.itemMinWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        this.activeItemMaxWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        this.activeItemMinWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = this.getChildCount();
        // After onMeasure this width equals the sum of the child widths, so both layout directions
        // fill the same span.
        int width = right - left;
        int height = bottom - top;
        int usedWidth = 0;
        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Right-to-left: children are placed from the right edge
                if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    int childRight = width - usedWidth;
                    child.layout(childRight - child.getMeasuredWidth(), 0, childRight, height);
                } else {
                    child.layout(usedWidth, 0, child.getMeasuredWidth() + usedWidth, height);
                }
                // GONE children take no space and leave no gap.
                usedWidth += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        NavigationBarMenuBuilder menu = this.getMenu();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int visibleItemCount = menu.getVisibleContentItemCount();
        int childCount = this.getChildCount();
        this.itemWidths.clear();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every child gets exactly the full height.
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int labelVisibilityMode = this.getLabelVisibilityMode();
        // Auto shifts only with more than three items; otherwise only the selected-label mode shifts.
        boolean shifting = labelVisibilityMode == NavigationBarView.LABEL_VISIBILITY_AUTO ? visibleItemCount > 3 : labelVisibilityMode == NavigationBarView.LABEL_VISIBILITY_SELECTED;
        if (shifting && this.itemHorizontalTranslationEnabled) {
            // The selected item gets its own width, the others share the rest
            View selected = this.getChildAt(this.getSelectedItemPosition());
            // The selected item is measured with activeItemMaxWidth as an upper limit to find the
            // width it wants, but it never gets less than activeItemMinWidth. If it is GONE it
            // keeps that minimum.
            int activeWidth = this.activeItemMinWidth;
            if (selected.getVisibility() != View.GONE) {
                selected.measure(MeasureSpec.makeMeasureSpec(this.activeItemMaxWidth, MeasureSpec.AT_MOST), heightSpec);
                activeWidth = Math.max(activeWidth, selected.getMeasuredWidth());
            }
            int inactiveCount = visibleItemCount - (selected.getVisibility() != View.GONE ? 1 : 0);
            // First leaves itemMinWidth for each inactive item. Example: width 1000, three
            // inactive items, itemMinWidth 100, wanted width 300 and cap 400 give min(700, 300) =
            // 300. That leaves 700, so each inactive item gets min(233, itemMaxWidth), with 1
            // pixel left over.
            int activeItemWidth = Math.min(width - this.itemMinWidth * inactiveCount, Math.min(activeWidth, this.activeItemMaxWidth));
            int remainingWidth = width - activeItemWidth;
            // Dividing by 1 when there is no inactive item avoids a division by zero.
            int inactiveItemWidth = Math.min(remainingWidth / (inactiveCount != 0 ? inactiveCount : 1), this.itemMaxWidth);
            int extra = remainingWidth - inactiveCount * inactiveItemWidth;
            for (int i = 0; i < childCount; ++i) {
                int childWidth;
                if (this.getChildAt(i).getVisibility() != View.GONE) {
                    if (i == this.getSelectedItemPosition()) {
                        childWidth = activeItemWidth;
                    } else {
                        childWidth = inactiveItemWidth;
                    }
                    // Leftover pixels go one each to the first visible children in order, whether
                    // or not the child is the selected one. When a cap limits the widths, there
                    // can be more leftover pixels than children, and the rest stays unused.
                    if (extra > 0) {
                        ++childWidth;
                        --extra;
                    }
                } else {
                    childWidth = 0;
                }
                this.itemWidths.add(childWidth);
            }
        } else {
            // An even split, capped at activeItemMaxWidth. Width 1000 and 3 items give 333 each
            // with 1 pixel left, so the first visible child gets 334. With a cap of 200, each item
            // gets 201 and the bar takes 603 pixels, centred by the layout params.
            int itemWidth = Math.min(width / (visibleItemCount != 0 ? visibleItemCount : 1), this.activeItemMaxWidth);
            int extra = width - visibleItemCount * itemWidth;
            for (int i = 0; i < childCount; ++i) {
                int childWidth;
                if (this.getChildAt(i).getVisibility() != View.GONE) {
                    if (extra > 0) {
                        childWidth = itemWidth + 1;
                        --extra;
                    } else {
                        childWidth = itemWidth;
                    }
                } else {
                    childWidth = 0;
                }
                this.itemWidths.add(childWidth);
            }
        }

        int totalWidth = 0;

        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Measuring with EXACTLY makes each child take its computed width. The layout
                // params width is then set to match.
                child.measure(MeasureSpec.makeMeasureSpec((Integer) this.itemWidths.get(i), MeasureSpec.EXACTLY), heightSpec);
                child.getLayoutParams().width = child.getMeasuredWidth();
                totalWidth = child.getMeasuredWidth() + totalWidth;
            }
        }

        // The width is the sum of the child widths whatever the width spec mode, so space beyond
        // the caps is not claimed. The height is the size from the spec.
        this.setMeasuredDimension(totalWidth, height);
    }

    @Override
    protected NavigationBarItemView createNavigationBarItemView(Context context) {
        return new BottomNavItemConfig(context);
    }

    public void setItemHorizontalTranslationEnabled(boolean enabled) {
        this.itemHorizontalTranslationEnabled = enabled;
    }
}
