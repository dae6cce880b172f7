package a4;

import kotlin.ResultKt;

/** Result check of the project screens' coroutines. */
public final class b_2 {
    private b_2() {}

    /** Throws the failure a coroutine was resumed with. */
    public static void u0(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
