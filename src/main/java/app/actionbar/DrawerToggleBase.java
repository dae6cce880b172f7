/*
 * Lets the subclass place the toolbar indicator on each navigation destination change. Top-level
 * destinations get no indicator, and every other destination gets one arrow drawable with the
 * navigate-up description.
 */
package app.actionbar;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/** Shows the Up arrow on every destination but the top-level ones. */
public abstract class DrawerToggleBase implements NavController.OnDestinationChangedListener {
   private final Context context;
   private final AppBarConfiguration configuration;
   private DrawerArrowDrawable arrow;

   public DrawerToggleBase(Context context, AppBarConfiguration configuration) {
      this.context = context;
      this.configuration = configuration;
   }

   /**
    * Subclasses apply the drawable and its description; null with 0 means the indicator is
    * cleared.
    */
   public abstract void setToolbarIndicator(DrawerArrowDrawable drawerArrowDrawable, int contentDescRes);

   @Override
   public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
      if (configuration.topLevelDestinations.contains(destination.getId())) {
         setToolbarIndicator(null, 0);
         return;
      }
      // Built on the first non-top-level destination and reused afterwards, so later changes
      // allocate nothing.
      if (arrow == null) {
         arrow = new DrawerArrowDrawable(context);
         // Progress 1 draws the finished back arrow instead of the three-bar icon.
         arrow.setProgress(1f);
      }
      setToolbarIndicator(arrow, androidx.navigation.ui.R.string.nav_app_bar_navigate_up_description);
   }
}
