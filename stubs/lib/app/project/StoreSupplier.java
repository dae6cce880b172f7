package app.project;

import kotlin.Lazy;

/** Stand-in: the view model store producer (the store of the owner the lazy holds) of fragment-ktx viewModels() under an invented name; hands on to project.RoverSetupInitializer. */
public final class StoreSupplier extends project.RoverSetupInitializer {
    public StoreSupplier(Lazy owner, int variant) {
        super(owner, variant);
    }
}
