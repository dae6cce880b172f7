package providers;

import kotlin.Lazy;

/** Stand-in: the owner's creation extras producer under another name; same as project.ViewModelFactoryProducer. */
public final class ExtrasSupplier extends project.ViewModelFactoryProducer {
    public ExtrasSupplier(Lazy owner, int variant) {
        super(owner, variant);
    }
}
