package providers;

import kotlin.jvm.functions.Function0;

/** Stand-in: the view model owner initializer under another name; same as project.OwnerSupplier. */
public final class OwnerSupplier extends project.OwnerSupplier {
    public OwnerSupplier(Function0 ownerProducer, int variant) {
        super(ownerProducer, variant);
    }
}
