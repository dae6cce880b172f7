package project;

import kotlin.jvm.functions.Function0;

/** The initializer of a view model owner lazy: the owner the producer gives. */
public class OwnerSupplier implements Function0 {
    public final Function0 ownerProducer;
    public final int variant;

    public OwnerSupplier(Function0 ownerProducer, int variant) {
        this.ownerProducer = ownerProducer;
        this.variant = variant;
    }

    @Override
    public Object invoke() {
        return ownerProducer.invoke();
    }
}
