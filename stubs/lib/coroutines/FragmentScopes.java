package coroutines;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.c1_2;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** The fragment view-model and lifecycle-scope helpers of the setup forms. */
public final class FragmentScopes {
    private FragmentScopes() {}

    /** The producers come in the order store, creation extras, factory. */
    public static c1_2 createViewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        return new c1_2(new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer));
    }

    public static LifecycleCoroutineScopeImpl lifecycleScope(Fragment fragment) {
        return (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(fragment);
    }
}
