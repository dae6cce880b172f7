package store;

import util.NtripBaseSetup;

import java.util.Map;

public final class MapHolder {
   public final Map mapA;
   public final Map mapB;
   public final Map mapC;
   public final Map mapD;
   public final Map mapE;

   /**
    * All five fields hold the same NtripBaseSetup.INSTANCE object, so every field always refers to
    * one shared map.
    */
   public MapHolder() {
      NtripBaseSetup instance = NtripBaseSetup.INSTANCE;
      this.mapA = instance;
      this.mapB = this.mapA;
      this.mapC = this.mapB;
      this.mapD = this.mapC;
      this.mapE = this.mapD;
   }
}
