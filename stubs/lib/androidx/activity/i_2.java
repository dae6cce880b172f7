package androidx.activity;

import androidx.core.view.MenuProvider;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in: ComponentActivity under its shrunk name, wrapping the real activity; e_3 is its menu
 * host, whose f(provider, owner) is addMenuProvider.
 */
public final class i_2 {
    public final MenuHost e_3;

    public i_2(ComponentActivity activity) {
        this.e_3 = new MenuHost(activity);
    }

    public static final class MenuHost {
        private final ComponentActivity activity;

        MenuHost(ComponentActivity activity) {
            this.activity = activity;
        }

        public void f(MenuProvider provider, LifecycleOwner owner) {
            activity.addMenuProvider(provider, owner);
        }
    }
}
