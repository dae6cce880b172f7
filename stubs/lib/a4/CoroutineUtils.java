package a4;

/** Stand-in: kotlin.ResultKt.throwOnFailure under an invented name (same as a4.b_2.u0). */
public final class CoroutineUtils {
    private CoroutineUtils() {}

    public static void throwOnFailure(Object result) {
        b_2.u0(result);
    }
}
