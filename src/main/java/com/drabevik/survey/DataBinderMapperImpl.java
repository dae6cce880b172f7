package com.drabevik.survey;

import android.util.SparseIntArray;

import compat.FontRequestCallback;

/**
 * This class carries no state, and loading it only runs the static block below.
 */
public class DataBinderMapperImpl extends FontRequestCallback {
   // Empty layout id lookup; the instance is not kept.
   static {
      new SparseIntArray(0);
   }
}
