package core;

import base.BaseFragment;

/** A form that saves the project it shows. */
public abstract class EditorFragment extends BaseFragment {
    public abstract void saveProject();
}
