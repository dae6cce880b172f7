package scope;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** The fragment view-model helper of the home grid handler. */
public final class ViewModelLazies {
    private ViewModelLazies() {}

    /** The producers come in the order store, creation extras, factory. */
    public static ViewModelLazy create(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        return new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }
}
