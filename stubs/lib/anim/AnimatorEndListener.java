package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.core.SessionManager;

/**
 * The end listener of SessionManager(9) (Material's StateListAnimator): it clears the running
 * animator (secondary) when that one ends; kind 6 is the only one used.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorEndListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        final SessionManager manager = (SessionManager) this.target;
        if (manager.secondary == animator) {
            manager.secondary = null;
        }
    }
}
