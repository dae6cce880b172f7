package project;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** The view model store of the owner held by a lazy. */
public class RoverSetupInitializer implements Function0 {
    public final Lazy owner;
    public final int variant;

    public RoverSetupInitializer(Lazy owner, int variant) {
        this.owner = owner;
        this.variant = variant;
    }

    @Override
    public Object invoke() {
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
