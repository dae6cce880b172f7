package v2;

import android.graphics.Typeface;

/** The typeface target TypefaceApplier updates (a Material text helper's typeface state). */
public interface ValidatedTypefaceState {
    /** Whether the typeface is taken (it differs from the current one). */
    boolean shouldApply(Typeface typeface);

    void setPending(boolean pending);
}
