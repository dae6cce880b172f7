package providers;

import kotlin.Lazy;

/** Stand-in: the owner's view model store producer under another name; same as project.ViewModelStoreProducer. */
public final class StoreSupplier extends project.ViewModelStoreProducer {
    public StoreSupplier(Lazy owner, int variant) {
        super(owner, variant);
    }
}
