package com.drabevik.survey;

import android.util.SparseIntArray;

import androidx.core.provider.FontsContractCompat;

/**
 * This class carries no state, and loading it only runs the static block below.
 */
public class DataBinderMapperImpl extends FontsContractCompat.FontRequestCallback {
   // Empty layout id lookup; the instance is not kept.
   static {
      new SparseIntArray(0);
   }
}
