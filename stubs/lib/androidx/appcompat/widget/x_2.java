package androidx.appcompat.widget;

import android.view.View;

/**
 * Stand-in: own code R8 merged under a library name. View binding shared by three forms, under the name the recovered code gives it: the base setup
 * form (variant 2: c antenna, d correction source, e position fields, f start, g stop button), the
 * base position form (variant 1: c altitude field, d from-point, e read-from-receiver button, f
 * latitude, g longitude field) and the survey settings form (variant 3). b is the root view.
 */
public final class x_2 {
    public final int a;
    public final View b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    public x_2(View root, Object c, Object d, Object e, Object f, Object g, int variant) {
        this.a = variant;
        this.b = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
