package rover;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.c1_2;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** Stand-in: fragment-ktx createViewModelLazy under an invented name. */
public final class BaseRoverSetup {
    private BaseRoverSetup() {}

    /** The producers come in the order store, creation extras, factory. */
    public static c1_2 createViewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        return new c1_2(new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer));
    }
}
