package ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/** Stand-in: the creation-extras producer of fragment-ktx activityViewModels (the activity's default extras). */
public final class OwnerProvider implements Function0<Object> {
    public final Fragment fragment;
    public final int kind;

    public OwnerProvider(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
