package com.drabevik.survey;

import android.util.SparseIntArray;

/**
 * This class carries no state, and loading it only runs the static block below.
 */
public class DataBinderMapperImpl {
   // Empty layout id lookup; the instance is not kept.
   static {
      new SparseIntArray(0);
   }
}
