/*
 * Bridges an asynchronous font result to a TextPaint. TextAppearance.applyFontForPaint wraps the
 * caller's callback in it, and when the font arrives the paint is restyled with it before the
 * result is forwarded unchanged.
 */
package app.ui.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class PaintFontCallback extends TextAppearanceFontCallback {
    public final TextAppearanceFontCallback callback;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearance textAppearance;

    public PaintFontCallback(TextAppearance textAppearance,
                      Context context, TextPaint paint, TextAppearanceFontCallback callback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrieved(Typeface fontResult, boolean fontResolvedSynchronously) {
        final TextAppearance textAppearance = this.textAppearance;
        final Context context = this.context;
        final TextPaint paint = this.paint;

        // Runs before forwarding so the outer callback already sees a paint that uses the new
        // font.
        textAppearance.applyStyleToPaint(context, paint, fontResult);

        this.callback.onFontRetrieved(fontResult, fontResolvedSynchronously);
    }

    @Override
    public final void onFontRetrievalFailed(int errorCode) {
        // On failure the paint keeps the typeface that applyFontForPaint set beforehand; only the
        // error code goes on.
        this.callback.onFontRetrievalFailed(errorCode);
    }
}
