package androidx.fragment.app;

import androidx.lifecycle.LifecycleOwner;

/** Stand-in: the fragment's view lifecycle owner under its shrunk type name. */
public interface j1_2 extends LifecycleOwner {
}
