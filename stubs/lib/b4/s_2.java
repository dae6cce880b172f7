package b4;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Iterator;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/** Short names the shrunk code kept for Kotlin runtime, navigation, coroutine and serialization calls. */
public final class s_2 {
    private s_2() {}

    public static void k(String name, Object value) { Intrinsics.checkNotNullParameter(value, name); }
    public static void j(String expression, Object value) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void h(Object value) { Intrinsics.checkNotNull(value); }
    public static boolean f(Object first, Object second) { return Intrinsics.areEqual(first, second); }
    public static NavController y(Fragment fragment) { return NavHostFragment.findNavController(fragment); }
    public static CoroutineScope a(CoroutineContext context) { return CoroutineScopeKt.CoroutineScope(context); }
    public static Job J(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) { return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block); }
    public static String n0(String text) { return StringsKt.trimIndent(text); }
    public static <T> k.l_2<T> I(T[] array) { return k.l_2.of(ArrayIteratorKt.iterator(array)); }
    public static w4.b_2 F(w4.b_2 serializer) { return new w4.b_2.Of(BuiltinSerializersKt.getNullable(serializer)); }
    public static void g0(int seen, int goldenMask, SerialDescriptor descriptor) { PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor); }
}
