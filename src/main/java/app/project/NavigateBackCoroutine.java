package app.project;

import a4.b_2;
import a4.t_2;

import androidx.navigation.fragment.NavHostFragment;

import c4.e_2;

import com.drabevik.storagegui.ProjectFragment;

import e4.h_2;

import i4.p_2;

/**
 * Leaves ProjectFragment once a deletion has moved the project folder.
 */
public final class NavigateBackCoroutine extends h_2 implements p_2 {
    public final ProjectFragment fragment;

    public NavigateBackCoroutine(ProjectFragment projectFragment, e_2 continuation) {
        super(continuation);
        this.fragment = projectFragment;
    }

    @Override
    public final e_2 a(Object obj, e_2 continuation) {
        return new NavigateBackCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object d(Object obj) {
        b_2.u0(obj);
        NavHostFragment.findNavController(this.fragment).navigateUp();
        return t_2.a;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        // Every invocation builds a fresh instance bound to the given continuation and then runs
        // its body.
        return ((NavigateBackCoroutine) a((s4.t_2) obj, (e_2) obj2)).d(t_2.a);
    }
}
