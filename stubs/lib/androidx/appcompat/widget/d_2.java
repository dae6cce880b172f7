package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.core.SessionManager;

/**
 * Stand-in for the shrunk animator listener class; kind 6 (the only one used) is the end listener
 * of SessionManager(9): it clears the running animator (secondary) when that one ends.
 */
public final class d_2 extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public d_2(final int kind, final Object target) {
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
