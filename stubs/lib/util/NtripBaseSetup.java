package util;

import java.util.AbstractMap;
import java.util.Set;

import kotlin.collections.MapsKt;

/**
 * Stand-in for kotlin.collections.EmptyMap (internal there) under the invented name: the one
 * shared empty map; its entries are those of MapsKt.emptyMap().
 */
public final class NtripBaseSetup extends AbstractMap {
    public static final NtripBaseSetup INSTANCE = new NtripBaseSetup();

    private NtripBaseSetup() {
    }

    @Override
    public Set entrySet() {
        return MapsKt.emptyMap().entrySet();
    }
}
