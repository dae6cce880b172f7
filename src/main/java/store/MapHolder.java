package store;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class MapHolder {
   public final Map mapA;
   public final Map mapB;
   public final Map mapC;
   public final Map mapD;
   public final Map mapE;

   /**
    * All five fields hold the same emptyMap() object, so every field always refers to
    * one shared map.
    */
   public MapHolder() {
      Map instance = MapsKt.emptyMap();
      this.mapA = instance;
      this.mapB = this.mapA;
      this.mapC = this.mapB;
      this.mapD = this.mapC;
      this.mapE = this.mapD;
   }
}
