/*
 * Reads a text appearance style into fields and turns them into a typeface and TextPaint settings.
 * A typeface is sought first from the font resource fontId, then from the family name, then from
 * the typeface enum. The typeface and fontLoaded fields are state shared with FontLoadCallback and
 * PaintFontCallback. applyTextAppearance is the entry point: a cached font is applied at once;
 * otherwise a fallback is applied now and an asynchronous load restyles the paint later.
 */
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

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import com.fenmelin.app.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.resources.TypefaceUtils;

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
    /**
     * Holds the value of android:typeface, 1 when unset. ensureTypeface maps 1 to sans serif, 2 to
     * serif, 3 to monospace and anything else to the default typeface.
     */
    public final int familyIndex;
    public final int style;
    public Typeface typeface;
    /**
     * Set once any attempt to get the font resource has ended, even a failed one; loadTypeface
     * then returns the stored typeface without retrying.
     */
    public boolean fontLoaded = false;

    public TextAppearance(final Context context, final int resourceId) {
        final TypedArray a =
                context.obtainStyledAttributes(resourceId, R.styleable.TextAppearance);

        this.textSize = a.getDimension(R.styleable.TextAppearance_android_textSize, 0.0F);

        this.textColor = MaterialResources.getColorStateList(context, a, R.styleable.TextAppearance_android_textColor);
        MaterialResources.getColorStateList(context, a, R.styleable.TextAppearance_android_textColorHint);
        MaterialResources.getColorStateList(context, a, R.styleable.TextAppearance_android_textColorLink);

        this.style = a.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        this.familyIndex = a.getInt(R.styleable.TextAppearance_android_typeface, 1);

        // The app fontFamily attribute takes precedence over android:fontFamily.
        final int familyAttr = a.hasValue(R.styleable.TextAppearance_fontFamily) ? R.styleable.TextAppearance_fontFamily : R.styleable.TextAppearance_android_fontFamily;

        // 0 when the family is not a resource reference, such as a plain family name; a 0 fontId
        // means no font resource is ever fetched.
        this.fontId = a.getResourceId(familyAttr, 0);
        this.fontFamilyName = a.getString(familyAttr);
        a.getBoolean(14, false);
        this.shadowColor = MaterialResources.getColorStateList(context, a, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0F);
        this.shadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0F);
        this.shadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0F);
        a.recycle();

        final TypedArray materialAttributes =
                context.obtainStyledAttributes(resourceId, R.styleable.MaterialTextAppearance);

        // hasValue tells an unset value apart from an explicit 0, so applyStyleToPaint sets letter
        // spacing only when the style gives one.
        this.hasLetterSpacing = materialAttributes.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
        this.letterSpacing = materialAttributes.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0.0F);
        materialAttributes.recycle();
    }

    /**
     * Fills typeface only while it is null, first from the family name and then from the typeface
     * enum; a font already loaded is kept.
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

    /**
     * Loads the font resource synchronously, and only once; after that the stored typeface is
     * returned at once.
     */
    public final Typeface loadTypeface(final Context context) {
        if (this.fontLoaded) {
            return this.typeface;
        }

        if (!context.isRestricted()) {
            try {
                this.typeface = ResourcesCompat.getFont(context, this.fontId);

                if (this.typeface != null) {
                    this.typeface = Typeface.create(this.typeface, this.style);
                }
            } catch (final UnsupportedOperationException | Resources.NotFoundException e) {
                // Falls back to the family name below.
            } catch (final Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }

        // Keeps a font returned by getFont; otherwise fills the typeface in from the family name
        // or the enum.
        this.ensureTypeface();

        // Set even when getFont failed, so a failing resource is not tried again.
        this.fontLoaded = true;

        return this.typeface;
    }

    /**
     * Makes sure typeface is set, then reports through callback either at once, when no fetch is
     * needed, or after an asynchronous fetch through FontLoadCallback.
     */
    public final void loadFontAsync(final Context context, final TextAppearanceFontCallback callback) {
        if (hasFontResource(context)) {
            this.loadTypeface(context);
        } else {
            this.ensureTypeface();
        }

        // With no font resource there is nothing to fetch, so the typeface from ensureTypeface is
        // final.
        if (this.fontId == 0) {
            this.fontLoaded = true;
        }

        if (this.fontLoaded) {
            callback.onFontRetrieved(this.typeface, true);
            return;
        }

        try {
            final ResourcesCompat.FontCallback loaderCallback = new FontLoadCallback(this, callback);

            if (!context.isRestricted()) {
                ResourcesCompat.getFont(context, this.fontId, loaderCallback, null);
            } else {
                // A restricted context cannot load fonts, so a security-violation failure goes
                // through the same callback path.
                loaderCallback.callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_SECURITY_VIOLATION, null);
            }
        } catch (final Resources.NotFoundException e) {
            // Failures also mark loading done, so the next call reports the fallback typeface at
            // once.
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (final Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    /**
     * True only when fontId is set, the context is not restricted and ResourcesCompat already has
     * the font cached; it never starts a load.
     */
    public final boolean hasFontResource(final Context context) {
        Typeface systemFallbackTypeface = null;
        if (this.fontId != 0) {
            if (!context.isRestricted()) {
                systemFallbackTypeface = ResourcesCompat.getCachedFont(context, this.fontId);
            }
        }

        return systemFallbackTypeface != null;
    }

    public final void applyTextAppearance(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        this.applyFontForPaint(context, textPaint, callback);

        final ColorStateList textColor = this.textColor;

        // Picks the color for the paint's current drawableState, falling back to the list's
        // default color, or to black when no text color is set.
        textPaint.setColor(textColor != null
                ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                : Color.BLACK);

        final ColorStateList shadowColor = this.shadowColor;

        final int shadowColorResolved = shadowColor != null
                ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
                : Color.TRANSPARENT;

        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColorResolved);
    }

    /**
     * A cached font is applied at once. Otherwise the fallback typeface is applied now, and
     * PaintFontCallback restyles the paint when the load reports back, which can happen before
     * this method returns.
     */
    public final void applyFontForPaint(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        if (hasFontResource(context)) {
            Typeface typeface = loadTypeface(context);

            applyStyleToPaint(context, textPaint, typeface);
        } else {
            ensureTypeface();

            applyStyleToPaint(context, textPaint, this.typeface);

            PaintFontCallback paintCallback = new PaintFontCallback(this, context, textPaint, callback);

            loadFontAsync(context, paintCallback);
        }
    }

    public final void applyStyleToPaint(final Context context, final TextPaint textPaint, final Typeface typeface) {
        final Configuration config = context.getResources().getConfiguration();
        // Material may return a copy adjusted for the configuration's font weight; a null result
        // keeps the given typeface.
        final Typeface resolved =
                TypefaceUtils.maybeCopyWithFontWeightAdjustment(config, typeface);

        final Typeface finalTypeface = resolved != null ? resolved : typeface;

        textPaint.setTypeface(finalTypeface);

        // These are the style bits the typeface cannot show itself. For BOLD|ITALIC on a bold-only
        // typeface only ITALIC remains, giving a -0.25 skew and no fake bold.
        final int apparentStyle = this.style & ~finalTypeface.getStyle();

        final boolean fakeBold = (apparentStyle & Typeface.BOLD) != 0;
        textPaint.setFakeBoldText(fakeBold);

        final float skewX = (apparentStyle & Typeface.ITALIC) != 0 ? -0.25f : 0.0f;
        textPaint.setTextSkewX(skewX);

        textPaint.setTextSize(this.textSize);

        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
