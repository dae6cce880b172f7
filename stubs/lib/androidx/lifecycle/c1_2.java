package androidx.lifecycle;

import kotlin.Lazy;

/** Stand-in: a view model lazy (ViewModelLazy) under its shrunk type name. */
public final class c1_2 implements Lazy<Object> {
    private final Lazy<?> lazy;

    public c1_2(Lazy<?> lazy) {
        this.lazy = lazy;
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
