package x;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import b5.FontRequestCallback;

/**
 * Stand-in for androidx ResourcesCompat's font loading under the invented name. requestFont is its
 * private loadFont in the two forms used: cachedOnly (= getCachedFont) and the asynchronous
 * request with a callback (= getFont(context, id, callback, null), which returns nothing here);
 * value, style and fromInflater are what those public forms pass. pendingRequests stands for its
 * private TypedValue cache and is only read.
 */
public final class FontResourceLoader {
    public static final ThreadLocal<TypedValue> pendingRequests = new ThreadLocal<>();

    private FontResourceLoader() {
    }

    public static Typeface getTypeface(final Context context, final int id) {
        return ResourcesCompat.getFont(context, id);
    }

    public static Typeface requestFont(final Context context, final int id, final TypedValue value, final int style,
            final FontRequestCallback callback, final boolean fromInflater, final boolean cachedOnly) {
        if (cachedOnly) {
            return ResourcesCompat.getCachedFont(context, id);
        }
        ResourcesCompat.getFont(context, id, callback, null);
        return null;
    }
}
