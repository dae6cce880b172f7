package anim;

import android.animation.ValueAnimator;

/** One state of SessionManager(9): the state specs and their animator (Material's package-private StateListAnimator.Tuple). */
public final class AnimationEntry {
    public final int[] specs;
    public final ValueAnimator animator;

    public AnimationEntry(final int[] specs, final ValueAnimator animator) {
        this.specs = specs;
        this.animator = animator;
    }
}
