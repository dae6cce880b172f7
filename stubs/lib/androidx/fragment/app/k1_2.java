package androidx.fragment.app;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in: the view model owner producers of fragment-ktx (viewModels / activityViewModels)
 * under their shrunk name; kind picks the producer.
 */
public final class k1_2 implements Function0<Object> {
    public final int kind;
    public final Fragment fragment;

    public k1_2(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1: case 3: case 10: case 26: case 28:
                return fragment.requireActivity().getViewModelStore();
            case 2: case 4: case 11: case 27: case 29:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 7: case 14: case 17: case 18: case 19: case 20: case 25:
                return fragment;
            default:
                throw new IllegalStateException("k1_2 kind " + kind);
        }
    }
}
