package app.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.c1_2;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** Stand-in: fragment-ktx createViewModelLazy and lifecycle-ktx lifecycleScope under invented names; hand on to ViewModelLazy / LifecycleOwnerKt. */
public final class FragmentHelpers {
    private FragmentHelpers() {}

    /** The producers come in the order store, creation extras, factory. */
    public static c1_2 createViewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        return new c1_2(new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer));
    }

    public static LifecycleCoroutineScope lifecycleScope(Fragment fragment) {
        return LifecycleOwnerKt.getLifecycleScope(fragment);
    }
}
