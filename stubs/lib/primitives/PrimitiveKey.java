package primitives;

import java.util.Arrays;

/** Map key grouping entries by output prefix, compared by content (Tink's private PrimitiveSet.Prefix). */
public final class PrimitiveKey {
    private final byte[] prefix;

    public PrimitiveKey(final byte[] prefix) {
        this.prefix = Arrays.copyOf(prefix, prefix.length);
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof PrimitiveKey && Arrays.equals(((PrimitiveKey) o).prefix, this.prefix);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.prefix);
    }
}
