package app.ui.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import b5.FontRequestCallback;

import com.fenmelin.app.R;

import q3.FontResultCallback;

import x.FontResourceLoader;

public final class TextAppearance {
    public final String fontFamilyName;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;
    public ColorStateList textColor;
    public float textSize;
    public final int fontId;
    public final int familyIndex;
    public final int style;
    public Typeface typeface;
    public boolean fontLoaded = false;

    /**
     * Reads text attributes from the style resource. Missing values default to size 0, style 0,
     * familyIndex 1 (sans serif in ensureTypeface), no font resource (0) and no shadow offset.
     */
    public TextAppearance(final Context context, final int resourceId) {
        final TypedArray a =
                context.obtainStyledAttributes(resourceId, f2.StyleableAttrs.TextAppearanceAttrs);

        this.textSize = a.getDimension(0, 0.0F);

        this.textColor = f5.AttributeUtils.getColorStateList(context, a, 3);
        f5.AttributeUtils.getColorStateList(context, a, 4);
        f5.AttributeUtils.getColorStateList(context, a, 5);

        this.style = a.getInt(2, 0);
        this.familyIndex = a.getInt(1, 1);

        // The app fontFamily attribute takes precedence over android:fontFamily.
        final int familyAttr = a.hasValue(R.styleable.TextAppearance_fontFamily) ? R.styleable.TextAppearance_fontFamily : R.styleable.TextAppearance_android_fontFamily;

        this.fontId = a.getResourceId(familyAttr, 0);
        this.fontFamilyName = a.getString(familyAttr);
        a.getBoolean(14, false);
        this.shadowColor = f5.AttributeUtils.getColorStateList(context, a, 6);
        this.shadowDx = a.getFloat(7, 0.0F);
        this.shadowDy = a.getFloat(8, 0.0F);
        this.shadowRadius = a.getFloat(9, 0.0F);
        // Recycled before the second obtainStyledAttributes call. This TypedArray must not be read
        // after this point.
        a.recycle();

        final TypedArray x =
                context.obtainStyledAttributes(resourceId, f2.StyleableAttrs.LetterSpacingAttrs);

        // hasValue tells an absent letter spacing apart from an explicit 0, so applyStyleToPaint
        // leaves the paint's spacing alone when none is set.
        this.hasLetterSpacing = x.hasValue(0);
        this.letterSpacing = x.getFloat(0, 0.0F);
        x.recycle();
    }

    /**
     * Fills typeface only while it is null. It tries the family name first, then familyIndex (1
     * sans serif, 2 serif, 3 monospace, anything else default), and applies style. An existing
     * typeface is kept.
     */
    public final void ensureTypeface() {
        final int style = this.style;

        if (this.typeface == null) {
            final String fontFamily = this.fontFamilyName;
            if (fontFamily != null) {
                this.typeface = Typeface.create(fontFamily, style);
            }
        }

        if (this.typeface == null) {
            final int familyIndex = this.familyIndex;

            if (familyIndex != 1) {
                if (familyIndex != 2) {
                    if (familyIndex != 3) {
                        this.typeface = Typeface.DEFAULT;
                    } else {
                        this.typeface = Typeface.MONOSPACE;
                    }
                } else {
                    this.typeface = Typeface.SERIF;
                }
            } else {
                this.typeface = Typeface.SANS_SERIF;
            }

            this.typeface = Typeface.create(this.typeface, style);
        }
    }

    public final Typeface loadTypeface(final Context context) {
        // Once fontLoaded is set, the stored typeface is returned without loading again.
        if (this.fontLoaded) {
            return this.typeface;
        }

        // Restricted contexts skip the resource font and go straight to the family-name fallback.
        if (!context.isRestricted()) {
            try {
                this.typeface = FontResourceLoader.getTypeface(context, this.fontId);

                if (this.typeface != null) {
                    this.typeface = Typeface.create(this.typeface, this.style);
                }
            } catch (final UnsupportedOperationException | Resources.NotFoundException e) {
                // Falls back to the family name below.
            } catch (final Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }

        // Also runs after a failure, so typeface is filled from the fallbacks when the resource
        // did not load.
        this.ensureTypeface();

        this.fontLoaded = true;

        return this.typeface;
    }

    public final void loadFontAsync(final Context context, final FontResultCallback callback) {
        if (hasFontResource(context)) {
            this.loadTypeface(context);
        } else {
            this.ensureTypeface();
        }

        // With no font resource there is nothing to fetch, so the callback gets the current
        // typeface synchronously.
        if (this.fontId == 0) {
            this.fontLoaded = true;
        }

        if (this.fontLoaded) {
            callback.onFontRetrieved(this.typeface, true);
            return;
        }

        try {
            final FontRequestCallback loaderCallback = new FontLoadCallback(this, callback);
            final ThreadLocal<?> pendingRequests = FontResourceLoader.pendingRequests;

            if (!context.isRestricted()) {
                FontResourceLoader.requestFont(context, this.fontId, new TypedValue(), 0, loaderCallback, false, false);
            } else {
                // Restricted contexts cannot load the font, so the request fails through the same
                // callback used on success.
                loaderCallback.fail(-4);
            }
        } catch (final Resources.NotFoundException e) {
            // fontLoaded is set on every failure, so later calls stop retrying and return the
            // fallback typeface.
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(1);
        } catch (final Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    public final boolean hasFontResource(final Context context) {
        Typeface systemFallbackTypeface = null;
        if (this.fontId != 0) {
            final ThreadLocal<?> pendingRequests = FontResourceLoader.pendingRequests;

            if (!context.isRestricted()) {
                // A non-null result sends callers to the synchronous loadTypeface path. A null
                // result sends them to loadFontAsync.
                systemFallbackTypeface = FontResourceLoader.requestFont(context, this.fontId, new TypedValue(), 0, null, false, true);
            }
        }

        return systemFallbackTypeface != null;
    }

    public final void applyTextAppearance(Context context, TextPaint textPaint, FontResultCallback callback) {
        this.applyFontForPaint(context, textPaint, callback);

        final ColorStateList textColor = this.textColor;

        // Colors are picked for the paint's drawable state. No text color gives black, and no
        // shadow color gives transparent.
        textPaint.setColor(textColor != null
                ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                : Color.BLACK);

        final ColorStateList shadowColor = this.shadowColor;

        final int shadowColorResolved = shadowColor != null
                ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
                : Color.TRANSPARENT;

        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColorResolved);
    }

    public final void applyFontForPaint(Context context, TextPaint textPaint, FontResultCallback callback) {
        if (hasFontResource(context)) {
            Typeface typeface = loadTypeface(context);

            applyStyleToPaint(context, textPaint, typeface);
        } else {
            // The fallback is applied at once so text can draw immediately. PaintFontCallback
            // restyles the paint if the real font arrives later.
            ensureTypeface();

            applyStyleToPaint(context, textPaint, this.typeface);

            PaintFontCallback paintCallback = new PaintFontCallback(this, context, textPaint, callback);

            loadFontAsync(context, paintCallback);
        }
    }

    public final void applyStyleToPaint(final Context context, final TextPaint textPaint, final Typeface typeface) {
        final Configuration config = context.getResources().getConfiguration();
        // resolveTypeface may return null, and then the given typeface is used unchanged.
        final Typeface resolved =
                f5.AttributeUtils.resolveTypeface(config, typeface);

        final Typeface finalTypeface = resolved != null ? resolved : typeface;

        textPaint.setTypeface(finalTypeface);

        // Only the style bits the typeface lacks are synthesized. Example: style BOLD_ITALIC (3)
        // on a BOLD typeface (1) gives 3 & ~1 = 2, so only italic is faked.
        final int apparentStyle = this.style & ~finalTypeface.getStyle();

        final boolean fakeBold = (apparentStyle & Typeface.BOLD) != 0;
        textPaint.setFakeBoldText(fakeBold);

        // A negative skew slants glyphs to the right to imitate italic.
        final float skewX = (apparentStyle & Typeface.ITALIC) != 0 ? -0.25f : 0.0f;
        textPaint.setTextSkewX(skewX);

        textPaint.setTextSize(this.textSize);

        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
