package app.actionbar;

import app.grid.DispatcherKey;

import java.util.Set;

public final class AppBarConfiguration {
   public DispatcherKey drawerLayout;
   /**
    * Holds the caller's set itself, so later changes to that set show through here.
    */
   public final Set topLevelDestinations;

   public AppBarConfiguration(Set topLevelDestinations, DispatcherKey drawerLayout) {
      super();
      this.topLevelDestinations = topLevelDestinations;
      this.drawerLayout = drawerLayout;
   }
}
