package project;

import kotlin.Lazy;

/** Stand-in: the owner's creation extras producer under another name; same as ViewModelFactoryProducer. */
public final class ExtrasProducer extends ViewModelFactoryProducer {
    public ExtrasProducer(Lazy owner, int variant) {
        super(owner, variant);
    }
}
