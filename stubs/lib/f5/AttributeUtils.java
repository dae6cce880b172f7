package f5;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TypefaceUtils;

/**
 * Stand-in bag for Material statics under the invented name: getColorStateList is
 * MaterialResources.getColorStateList, resolveTypeface is
 * TypefaceUtils.maybeCopyWithFontWeightAdjustment.
 */
public final class AttributeUtils {
    private AttributeUtils() {
    }

    public static ColorStateList getColorStateList(final Context context, final TypedArray attributes, final int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }

    public static Typeface resolveTypeface(final Configuration configuration, final Typeface typeface) {
        return TypefaceUtils.maybeCopyWithFontWeightAdjustment(configuration, typeface);
    }
}
