package app.project;

import kotlin.jvm.functions.Function0;

/** Stand-in: the owner lazy initializer (the owner the producer gives) of fragment-ktx viewModels() under an invented name; hands on to project.OwnerSupplier. */
public final class ActivityOwnerLambda extends project.OwnerSupplier {
    public ActivityOwnerLambda(Function0 ownerProducer, int variant) {
        super(ownerProducer, variant);
    }
}
