package v;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Stand-in: kotlin.coroutines.intrinsics COROUTINE_SUSPENDED under an invented name. */
public final class Coroutines {
    private Coroutines() {}

    public static final Object SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
