package rover;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.c1_2;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** Stand-in: fragment-ktx createViewModelLazy under an invented name; hands on to viewmodel.ViewModelLazies. */
public final class BaseRoverSetup {
    private BaseRoverSetup() {}

    /** The producers come in the order store, creation extras, factory. */
    public static c1_2 createViewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        return viewmodel.ViewModelLazies.createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }
}
