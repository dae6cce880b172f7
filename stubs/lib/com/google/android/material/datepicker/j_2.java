package com.google.android.material.datepicker;

/**
 * Stand-in for the shrunk Material holder class a TypefaceApplier is given: c holds the
 * ValidatedTypefaceState it updates.
 */
public final class j_2 {
    public Object c;
}
