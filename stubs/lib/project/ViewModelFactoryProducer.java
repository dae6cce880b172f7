package project;

import kotlin.Lazy;

/** Stand-in: the creation-extras producer of fragment-ktx's view model lazies under another name. */
public class ViewModelFactoryProducer extends RoverSetupCompanion {
    public ViewModelFactoryProducer(Lazy owner, int variant) {
        super(owner, variant);
    }
}
