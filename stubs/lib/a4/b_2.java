package a4;

import kotlin.ResultKt;
import kotlinx.serialization.internal.EnumsKt;

/** Result check of the project screens' coroutines; y is the setups' enum serializer. */
public final class b_2 {
    private b_2() {}

    /** Throws the failure a coroutine was resumed with. */
    public static void u0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** kotlinx EnumsKt.createSimpleEnumSerializer, under the shrunk serializer type. */
    public static w4.b_2 y(String serialName, Enum[] values) {
        return new w4.b_2.Of(EnumsKt.createSimpleEnumSerializer(serialName, values));
    }
}
