package s4;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

/** The owner held by a view model owner lazy. */
public final class v_2 {
    private v_2() {}

    public static ViewModelStoreOwner a(Lazy owner) {
        return (ViewModelStoreOwner) owner.getValue();
    }
}
