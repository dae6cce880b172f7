/*
 * Adapts DrawerToggleBase to an AppCompatActivity. The base is built from the action bar's themed
 * context and the given configuration. Indicator changes are sent to the activity's support action
 * bar, which is looked up again on each call.
 */
package app.actionbar;

import android.content.Context;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarDrawerDelegate extends DrawerToggleBase {
   public final AppCompatActivity activity;

   public ToolbarDrawerDelegate(AppCompatActivity activity, AppBarConfiguration configuration) {
      super(themedContext(activity), configuration);
      this.activity = activity;
   }

   // Resolves the action bar's themed context before the superclass constructor runs.
   private static Context themedContext(AppCompatActivity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Context context = activity.getDrawerToggleDelegate().getActionBarThemedContext();
      Intrinsics.checkNotNullExpressionValue(context, "checkNotNull(activity.dr\u2026 }.actionBarThemedContext");
      return context;
   }

   @Override
   public final void setToolbarIndicator(DrawerArrowDrawable drawerArrowDrawable, int contentDescRes) {
      AppCompatActivity hostActivity = this.activity;
      ActionBar actionBar = hostActivity.getSupportActionBar();
      // The activity must have an action bar set via setSupportActionBar before any indicator
      // call. Otherwise an IllegalStateException naming the activity is thrown.
      if (actionBar == null) {
         throw new IllegalStateException(
            ("Activity " + hostActivity + " does not have an ActionBar set via setSupportActionBar()").toString()
         );
      }

      // Home-as-up display is enabled only when a drawable is passed, so passing null turns it
      // off.
      actionBar.setDisplayHomeAsUpEnabled(drawerArrowDrawable != null);
      actionBar.setHomeAsUpIndicator(drawerArrowDrawable);
      actionBar.setHomeActionContentDescription(contentDescRes);

   }
}
