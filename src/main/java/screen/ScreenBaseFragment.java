package screen;

import base.BaseFragment;

/** A form that saves the point it shows. */
public abstract class ScreenBaseFragment extends BaseFragment {
    public abstract void savePoint();
}
