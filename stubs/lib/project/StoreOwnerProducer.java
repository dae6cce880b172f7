package project;

import kotlin.jvm.functions.Function0;

/** The initializer of a view model owner lazy under another name: the same as OwnerSupplier. */
public final class StoreOwnerProducer extends OwnerSupplier {
    public StoreOwnerProducer(Function0 ownerProducer, int variant) {
        super(ownerProducer, variant);
    }
}
