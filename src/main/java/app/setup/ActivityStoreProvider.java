package app.setup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * What i() returns depends on kind: 0, 2 and 9 give the view-model store, 1, 3 and 10 the factory,
 * and any other kind the held fragment.
 */
public final class ActivityStoreProvider extends j4.g_2 implements i4.a_2 {
    public final Fragment activity;
    public final int kind;

    public ActivityStoreProvider(int i, Fragment fragment) {
        super(0);
        kind = i;
        activity = fragment;
    }

    public final ViewModelProvider.Factory createFactory() {
        // Every branch returns the same factory, whatever kind is.
        switch (kind) {
            case 1: {
                ViewModelProvider.Factory defaultViewModelProviderFactory = activity.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
            }
            case 3: {
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = activity.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory2;
            }
            default: {
                ViewModelProvider.Factory defaultViewModelProviderFactory3 = activity.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory3;
            }
        }
    }

    public final ViewModelStore getViewModelStore() {
        // Every branch returns the same store, whatever kind is.
        switch (kind) {
            case 0: {
                ViewModelStore viewModelStore = activity.requireActivity().getViewModelStore();
                return viewModelStore;
            }
            case 2: {
                ViewModelStore viewModelStore2 = activity.requireActivity().getViewModelStore();
                return viewModelStore2;
            }
            default: {
                ViewModelStore viewModelStore3 = activity.requireActivity().getViewModelStore();
                return viewModelStore3;
            }
        }
    }

    @Override
    public final Object i() {
        switch (kind) {
            case 0:
                return getViewModelStore();
            case 1:
                return createFactory();
            case 2:
                return getViewModelStore();
            case 3:
                return createFactory();
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 11:
            case 12:
                return activity;
            case 9:
                return getViewModelStore();
            case 10:
                return createFactory();
            default:
                return activity;
        }
    }
}
