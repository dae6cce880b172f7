package app.ui.font;

import android.graphics.Typeface;

import b5.FontRequestCallback;

import q3.FontResultCallback;

public final class FontLoadCallback extends FontRequestCallback {
    public final FontResultCallback callback;
    public final TextAppearance textAppearance;

    public FontLoadCallback(TextAppearance textAppearance, FontResultCallback callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public final void onTypefaceRequestFailed(int reason) {
        // fontLoaded is set before forwarding. A callback that calls back into TextAppearance then
        // gets the stored result instead of starting a new request.
        this.textAppearance.fontLoaded = true;
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onTypefaceRetrieved(Typeface typeface) {
        TextAppearance textAppearance = this.textAppearance;

        // The appearance's style is reapplied to the retrieved typeface.
        textAppearance.typeface =
                Typeface.create(typeface, textAppearance.style);
        textAppearance.fontLoaded = true;

        Typeface result = textAppearance.typeface;

        // false because this result arrived through the loader, not synchronously.
        this.callback.onFontRetrieved(result, false);
    }
}
