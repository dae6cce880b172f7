package app.project;

import kotlin.jvm.functions.Function0;

/** Stand-in: the owner lazy initializer (the owner the producer gives) of fragment-ktx viewModels() under an invented name; hands on to project.OwnerSupplier. */
public final class StoreOwnerLambda extends project.OwnerSupplier {
    public StoreOwnerLambda(Function0 ownerProducer, int variant) {
        super(ownerProducer, variant);
    }
}
