package app.viewmodel;

import androidx.fragment.app.Fragment;

/** Stand-in: the activity creation-extras producer (fragment-ktx activityViewModels) under an invented name; hands on to ui.ViewModelFactoryProvider. */
public final class FactoryProvider extends ui.ViewModelFactoryProvider {
    public FactoryProvider(Fragment fragment, int kind) {
        super(fragment, kind);
    }
}
