package core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A form that saves the project it shows. The shrunk Fragment member names are mapped onto the
 * real ones here: D = onCreateView, F() = onDestroyView (field F stands for mCalled; the super
 * call is made here), N = onViewCreated, o = getContext.
 */
public abstract class EditorFragment extends Fragment {
    public boolean F;

    public abstract void saveProject();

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

    public void N(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        N(view, savedInstanceState);
    }

    public final Context o() {
        return getContext();
    }
}
