package app.setup;

import androidx.fragment.app.a0_2;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.h1_2;

/**
 * What i() returns depends on kind: 0, 2 and 9 give the view-model store, 1, 3 and 10 the factory,
 * and any other kind the held fragment.
 */
public final class ActivityStoreProvider extends j4.g_2 implements i4.a_2 {
    public final a0_2 activity;
    public final int kind;

    public ActivityStoreProvider(int i, a0_2 fragment) {
        super(0);
        kind = i;
        activity = fragment;
    }

    public final e1_2 createFactory() {
        // Every branch returns the same factory, whatever kind is.
        switch (kind) {
            case 1: {
                e1_2 defaultViewModelProviderFactory = com.fenmelin.app.R().j();
                return defaultViewModelProviderFactory;
            }
            case 3: {
                e1_2 defaultViewModelProviderFactory2 = com.fenmelin.app.R().j();
                return defaultViewModelProviderFactory2;
            }
            default: {
                e1_2 defaultViewModelProviderFactory3 = com.fenmelin.app.R().j();
                return defaultViewModelProviderFactory3;
            }
        }
    }

    public final h1_2 getViewModelStore() {
        // Every branch returns the same store, whatever kind is.
        switch (kind) {
            case 0: {
                h1_2 viewModelStore = com.fenmelin.app.R().f();
                return viewModelStore;
            }
            case 2: {
                h1_2 viewModelStore2 = com.fenmelin.app.R().f();
                return viewModelStore2;
            }
            default: {
                h1_2 viewModelStore3 = com.fenmelin.app.R().f();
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
