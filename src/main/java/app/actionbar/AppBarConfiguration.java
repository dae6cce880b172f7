/*
 * Holds a set of top-level destinations, fixed at construction, and a fallback for navigating up,
 * which stays reassignable after construction.
 */
package app.actionbar;

import app.grid.NavigateUpFallback;

import java.util.Set;

public final class AppBarConfiguration {
   public NavigateUpFallback fallbackOnNavigateUpListener;
   public final Set topLevelDestinations;

   public AppBarConfiguration(Set topLevelDestinations, NavigateUpFallback fallbackOnNavigateUpListener) {
      super();
      this.topLevelDestinations = topLevelDestinations;
      this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener;
   }
}
