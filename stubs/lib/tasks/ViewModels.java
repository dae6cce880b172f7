package tasks;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import coroutines.FragmentExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** Stand-in: fragment-ktx createViewModelLazy under an invented name; hands on to coroutines.FragmentExtKt. */
public final class ViewModels {
    private ViewModels() {}

    /** The producers come in the order store, creation extras, factory. */
    public static ViewModelLazy createViewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        return FragmentExtKt.createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }
}
