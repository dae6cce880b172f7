package store;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class MapHolder {
   public final Map mapA;
   public final Map mapB;
   public final Map mapC;
   public final Map mapD;
   public final Map mapE;

   /**
    * All five fields hold Kotlin's one shared empty map.
    */
   public MapHolder() {
      this.mapA = MapsKt.emptyMap();
      this.mapB = this.mapA;
      this.mapC = this.mapB;
      this.mapD = this.mapC;
      this.mapE = this.mapD;
   }
}
