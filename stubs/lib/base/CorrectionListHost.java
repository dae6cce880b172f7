package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in: the app's fragment base (base.BaseFragment) under the name the connection screens
 * extend; their two-argument onCreateView is the real onCreateView.
 */
public abstract class CorrectionListHost extends BaseFragment {
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }
}
