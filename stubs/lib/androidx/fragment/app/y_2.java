package androidx.fragment.app;

import kotlin.NoWhenBranchMatchedException;

/** kotlin.NoWhenBranchMatchedException under the shrunk name R8 moved it to. */
public final class y_2 extends NoWhenBranchMatchedException {
}
