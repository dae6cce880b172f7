/*
 * Gives a fragment's host activity's view-model plumbing as a no-argument function whose result is
 * fixed by kind at construction. invoke() dispatches to getViewModelStore(), to createFactory(),
 * or returns the fragment itself. Both helpers call requireActivity(), so they work only while the
 * fragment is attached to an activity. Otherwise requireActivity throws IllegalStateException.
 */
package app.setup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * What invoke() returns depends on kind: 0, 2 and 9 give the view-model store, 1, 3 and 10 the factory,
 * and any other kind the held fragment.
 */
public final class ActivityStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final int kind;

    public ActivityStoreProvider(int kind, Fragment fragment) {
        // Arity 0 passed to Kotlin's Lambda matches the Function0 contract.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    public final ViewModelProvider.Factory createFactory() {
        // Every branch returns the same activity default factory, so kind changes nothing here.
        switch (kind) {
            case 1: {
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            }
            case 3: {
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            }
            default: {
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            }
        }
    }

    public final ViewModelStore getViewModelStore() {
        // As in createFactory, each branch returns the same activity store whatever the kind.
        switch (kind) {
            case 0: {
                return fragment.requireActivity().getViewModelStore();
            }
            case 2: {
                return fragment.requireActivity().getViewModelStore();
            }
            default: {
                return fragment.requireActivity().getViewModelStore();
            }
        }
    }

    @Override
    public final Object invoke() {
        // Unlisted kinds, including negative or large values, fall to the default and also return
        // the fragment.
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
                return fragment;
            case 9:
                return getViewModelStore();
            case 10:
                return createFactory();
            default:
                return fragment;
        }
    }
}
