/*
 * Callback object bound to an ExitFragment whose mode picks which exit coroutine to start: mode 0
 * launches ExitCheckCoroutine and every other mode launches ExitFragmentCoroutine. Both run on the
 * fragment's lifecycle scope, so they are cancelled with it. invoke unboxes its argument as a
 * Boolean and passes it to onToggle, and the branch taken depends only on mode.
 */
package app.survey.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import com.drabevik.survey.ExitFragment;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ExitToggleAction extends Lambda implements Function1 {

    public final ExitFragment fragment;
    public final int mode;

    public ExitToggleAction(ExitFragment exitFragment, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = exitFragment;
    }

    public final void onToggle(boolean value) {
        int mode = this.mode;
        ExitFragment exitFragment = this.fragment;
        switch (mode) {
            case 0:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(exitFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExitCheckCoroutine(exitFragment, null));
                return;
            default:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(exitFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExitFragmentCoroutine(exitFragment, null));
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                // A non-Boolean argument fails at this cast with a ClassCastException, and null
                // fails at unboxing.
                onToggle(((Boolean) obj).booleanValue());
                return unit;
            default:
                onToggle(((Boolean) obj).booleanValue());
                return unit;
        }
    }
}
