package ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Creation extras of the fragment's activity, for view models shared with the activity. */
public class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final int kind;

    public ViewModelFactoryProvider(Fragment fragment, int kind) {
        super(0);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
