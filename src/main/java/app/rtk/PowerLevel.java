/*
 * Names three power settings and gives each a watt label; the companion's serializer is created
 * lazily.
 */
package app.rtk;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;

public enum PowerLevel {
    Minimum,
    Normal,
    Maximum;

    public static final PowerLevelCompanion Companion = new PowerLevelCompanion();
    /**
     * PUBLICATION mode lets concurrent first calls each build a serializer, but all callers then
     * see the first one stored.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, PowerLevelSerializerProvider.INSTANCE);

    PowerLevel() {
    }

    /**
     * Chosen by ordinal, so reordering the constants changes labels: Minimum gives 0.03W, Normal
     * 1W, Maximum 2W.
     */
    public final String getLabel() {
        int ordinal = ordinal();
        String label;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                label = "2W";
            } else {
                label = "1W";
            }
        } else {
            label = "0.03W";
        }
        return label;
    }
}
