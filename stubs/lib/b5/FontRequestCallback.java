package b5;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Stand-in for androidx ResourcesCompat.FontCallback under the invented name:
 * onTypefaceRetrieved is onFontRetrieved, onTypefaceRequestFailed is onFontRetrievalFailed, and
 * fail(reason) is callbackFailAsync(reason, null).
 */
public abstract class FontRequestCallback extends ResourcesCompat.FontCallback {
    public abstract void onTypefaceRetrieved(Typeface typeface);

    public abstract void onTypefaceRequestFailed(int reason);

    @Override
    public final void onFontRetrieved(final Typeface typeface) {
        this.onTypefaceRetrieved(typeface);
    }

    @Override
    public final void onFontRetrievalFailed(final int reason) {
        this.onTypefaceRequestFailed(reason);
    }

    public final void fail(final int reason) {
        this.callbackFailAsync(reason, null);
    }
}
