package app.actionbar;

import android.content.Context;

import app.base.CoroutineUtils;
import app.graphics.ArrowDrawable;
import app.survey.db.SetupStage;
import app.survey.db.ToolbarHost;
import app.util.NullChecks;

public final class ToolbarDrawerDelegate extends DrawerToggleBase {
   public final ToolbarHost activity;

   public ToolbarDrawerDelegate(ToolbarHost activity, AppBarConfiguration configuration) {
      super(themedContext(activity), configuration);
      this.activity = activity;
   }

   // Resolves the action bar's themed context before the superclass constructor runs.
   private static Context themedContext(ToolbarHost activity) {
      NullChecks.checkNotNullParameter("activity", activity);
      // A host whose delegate is not a SetupStage throws ClassCastException here.
      SetupStage delegate = (SetupStage)activity.getDelegate();
      delegate.getClass();
      Context context = delegate.getActionBarThemedContext();
      NullChecks.checkNotNullExpressionValue("checkNotNull(activity.dr\u2026 }.actionBarThemedContext", context);
      return context;
   }

   @Override
   public final void setToolbarIndicator(ArrowDrawable drawerArrowDrawable, int contentDescRes) {
      ToolbarHost hostActivity = this.activity;
      CoroutineUtils actionBar = hostActivity.getSupportActionBar();
      // setSupportActionBar must have been called before the indicator is set.
      if (actionBar == null) {
         throw new IllegalStateException(
            ("Activity " + hostActivity + " does not have an ActionBar set via setSupportActionBar()").toString()
         );
      }

      // A null drawable turns the home button off.
      actionBar.setHomeEnabled(drawerArrowDrawable != null);
      SetupStage delegate = (SetupStage)hostActivity.getDelegate();
      // The indicator goes on the delegate's action bar after ensureSubDecor. If that field is
      // still null, both calls are skipped without error.
      delegate.ensureSubDecor();
      actionBar = delegate.actionBar;
      if (actionBar != null) {
         actionBar.setHomeIndicator(drawerArrowDrawable);
         actionBar.setHomeDescription(contentDescRes);
      }

   }
}
