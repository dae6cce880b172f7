package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.j1_2;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in: base.BaseFragment with the shrunk Fragment member names mapped onto the real ones:
 * D = onCreateView, F() = onDestroyView (field F stands for mCalled; the super calls are made
 * here), M = onStop, N = onViewCreated, S = requireContext, t = getViewLifecycleOwner,
 * W = refreshTitle.
 */
public class BaseFragment extends base.BaseFragment {
    public boolean F;

    public View D(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return D(inflater, container);
    }

    public void F() {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        F();
    }

    public void M() {
    }

    @Override
    public final void onStop() {
        super.onStop();
        M();
    }

    public void N(View view, Bundle savedInstanceState) {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        N(view, savedInstanceState);
    }

    public final Context S() {
        return requireContext();
    }

    public final j1_2 t() {
        LifecycleOwner owner = getViewLifecycleOwner();
        return owner::getLifecycle;
    }

    public final void W() {
        refreshTitle();
    }
}
