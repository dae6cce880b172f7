package anim;

import android.view.animation.LinearInterpolator;

import com.google.android.material.animation.AnimationUtils;

/** Stand-in for Material's AnimationUtils interpolators: LINEAR is AnimationUtils.LINEAR_INTERPOLATOR. */
public final class Interpolators {
    public static final LinearInterpolator LINEAR = (LinearInterpolator) AnimationUtils.LINEAR_INTERPOLATOR;
}
