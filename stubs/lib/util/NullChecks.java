package util;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** The Kotlin runtime checks and view, navigation and coroutine helpers the Java code calls, name first. */
public class NullChecks {
    protected NullChecks() {}

    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }
    public static void checkNotNullParameter(String name, Object value) { Intrinsics.checkNotNullParameter(value, name); }
    public static void checkParameter(String name, Object value) { Intrinsics.checkNotNullParameter(value, name); }
    public static void checkParameterNotNull(String name, Object value) { Intrinsics.checkNotNullParameter(value, name); }
    public static void checkNotNullExpressionValue(String expression, Object value) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkExpression(String expression, Object value) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkExpressionNotNull(String expression, Object value) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkExpressionValueIsNotNull(String expression, Object value) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkNotNullValue(String expression, Object value) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void throwUninitialized(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }
    public static void throwUninitializedPropertyAccess(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }
    public static void throwUninitializedPropertyAccessException(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }
    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }
    public static int compareChars(char c, int other) { return c - other; }
    public static String trimIndent(String text) { return StringsKt.trimIndent(text); }

    public static <T extends View> T findChildViewById(View root, int id) { return ViewBindings.findChildViewById(root, id); }
    public static <T extends View> T findChildView(View root, int id) { return ViewBindings.findChildViewById(root, id); }
    public static <T extends View> T findView(View root, int id) { return ViewBindings.findChildViewById(root, id); }
    public static <T extends View> T findViewById(View root, int id) { return ViewBindings.findChildViewById(root, id); }

    public static NavController findNavController(Fragment fragment) { return NavHostFragment.findNavController(fragment); }
    public static NavController findNavRouter(Fragment fragment) { return NavHostFragment.findNavController(fragment); }

    public static CoroutineScope createScope(CoroutineContext context) { return CoroutineScopeKt.CoroutineScope(context); }
    public static CoroutineScope scopeOf(CoroutineContext context) { return CoroutineScopeKt.CoroutineScope(context); }
    public static CoroutineScope coroutineScope(CoroutineContext context) { return CoroutineScopeKt.CoroutineScope(context); }

    /** The mask (2 or 3) marks the context and start arguments as defaulted; a null context is the empty one. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }
}
