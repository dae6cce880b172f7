package project;

import kotlin.jvm.functions.Function0;

/** The initializer of a view model owner lazy: the owner the producer gives. */
public final class OwnerProducer implements Function0 {
    public final Function0 ownerProducer;
    public final int variant;

    public OwnerProducer(Function0 ownerProducer, int variant) {
        this.ownerProducer = ownerProducer;
        this.variant = variant;
    }

    @Override
    public Object invoke() {
        return ownerProducer.invoke();
    }
}
