package app.project;

import kotlin.Lazy;

/** Stand-in: the creation extras producer (the default extras of the owner the lazy holds) of fragment-ktx viewModels() under an invented name; hands on to project.RoverSetupCompanion. */
public final class OwnerSupplier extends project.RoverSetupCompanion {
    public OwnerSupplier(Lazy owner, int variant) {
        super(owner, variant);
    }
}
