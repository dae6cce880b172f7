/*
 * Receives the outcome of the asynchronous font resource load that TextAppearance.loadFontAsync
 * starts, records it on that TextAppearance and passes it on to a Material font callback.
 */
package app.ui.font;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontLoadCallback extends ResourcesCompat.FontCallback {
    public final TextAppearanceFontCallback callback;
    public final TextAppearance textAppearance;

    public FontLoadCallback(TextAppearance textAppearance, TextAppearanceFontCallback callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // Loading is marked done even on failure, so a later loadTypeface returns the stored
        // typeface instead of retrying.
        this.textAppearance.fontLoaded = true;
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance = this.textAppearance;

        // Reapplies the appearance's textStyle flags to the fetched font; the false passed on
        // tells the next callback that the result arrived asynchronously.
        textAppearance.typeface =
                Typeface.create(typeface, textAppearance.style);
        textAppearance.fontLoaded = true;

        Typeface result = textAppearance.typeface;

        this.callback.onFontRetrieved(result, false);
    }
}
