package project;

import kotlin.Lazy;

/** Stand-in: the owner's view model store producer under another name; same as ViewModelStoreProducer. */
public final class StoreProducer extends ViewModelStoreProducer {
    public StoreProducer(Lazy owner, int variant) {
        super(owner, variant);
    }
}
