package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Stand-in: androidx Fragment under its shrunk name, on the app's one base (base.BaseFragment via
 * fragments.BaseFragment, which maps D/F()/M/N/S/t/W and the field F). Adds C = onCreate,
 * E = onDestroy, J = onResume, B = onContextItemSelected (handled), field h = the arguments,
 * field mCalled (written for the super calls, which are made here), s = getString, o = getContext,
 * R = requireActivity (as the androidx.activity.i_2 stand-in).
 */
public class a0_2 extends fragments.BaseFragment {
    public boolean mCalled;
    public Bundle h;

    public void C(Bundle savedInstanceState) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h = getArguments();
        C(savedInstanceState);
    }

    public void E() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        E();
    }

    public void J() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        J();
    }

    public void B(MenuItem item) {
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        B(item);
        return true;
    }

    public final String s(int resId) {
        return getString(resId);
    }

    public final Context o() {
        return getContext();
    }

    public final androidx.activity.i_2 R() {
        return new androidx.activity.i_2(requireActivity());
    }
}
