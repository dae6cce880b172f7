/*
 * Reports a font load result to a shared state holder. The retrieved font, or the fallback
 * typeface on failure, is offered to the holder's current ValidatedTypefaceState, and that state's
 * pending flag is cleared only if it accepts the typeface.
 */
package app.ui.font;

import android.graphics.Typeface;

import v2.TypefaceStateHolder;

import com.google.android.material.resources.TextAppearanceFontCallback;

import v2.ValidatedTypefaceState;

public final class TypefaceApplier extends TextAppearanceFontCallback {
    public final Typeface fallbackTypeface;
    public final TypefaceStateHolder holder;
    /**
     * Once true, both callbacks return without touching the holder.
     */
    public boolean cancelled;

    public TypefaceApplier(TypefaceStateHolder holder, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.holder = holder;
    }

    @Override
    public final void onFontRetrieved(Typeface fontResult, boolean fontResolvedSynchronously) {
        if (this.cancelled) {
            return;
        }

        // The state is read when the result arrives, not when the load began, and it must be a
        // ValidatedTypefaceState or the cast fails.
        ValidatedTypefaceState currentState = (ValidatedTypefaceState) this.holder.state;

        if (!currentState.shouldApply(fontResult)) {
            return;
        }

        currentState.setPending(false);
    }

    @Override
    public final void onFontRetrievalFailed(int errorCode) {
        if (this.cancelled) {
            return;
        }

        ValidatedTypefaceState currentState = (ValidatedTypefaceState) this.holder.state;

        if (!currentState.shouldApply(this.fallbackTypeface)) {
            return;
        }

        currentState.setPending(false);
    }
}
