package app.ui.binding;

import android.view.View;

/**
 * View binding shared by three forms: the base setup form (variant 2: c antenna, d correction
 * source, e position fields, f start, g stop button), the base position form (variant 1: c altitude
 * field, d from-point, e read-from-receiver button, f latitude, g longitude field) and the survey
 * settings form (variant 3: c occupation time field, d epoch filter spinner, e its title, f the
 * occupation time layout, g its title).
 */
public final class FormBinding {
    public final int variant;
    public final View root;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    public FormBinding(View root, Object c, Object d, Object e, Object f, Object g, int variant) {
        this.variant = variant;
        this.root = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
