package app.coroutines;

import kotlin.ResultKt;

/** Stand-in: kotlin.ResultKt.throwOnFailure under an invented name. */
public final class CoroutineUtils {
    private CoroutineUtils() {}

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
