package screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A form that saves the point it shows. Its view comes from the two-argument onCreateView (the
 * shrunk form of Fragment.onCreateView, without the saved state).
 */
public abstract class ScreenBaseFragment extends Fragment {
    public abstract void savePoint();

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }
}
