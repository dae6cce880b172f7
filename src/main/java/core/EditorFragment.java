package core;

import android.content.Context;

/** A form that saves the project it shows; fragments.BaseFragment maps the shrunk Fragment members. */
public abstract class EditorFragment extends fragments.BaseFragment {
    public abstract void saveProject();

    public final Context o() {
        return getContext();
    }
}
