/*
 * Coroutine body that decides how the exit screen closes by reading the fragment's tertiary check
 * box. When the box is checked, the work moves to a background IO coroutine that gets the view
 * model and an ExitToggleAction in mode 1, and that action launches ExitFragmentCoroutine when
 * invoked. When the box is not checked, the app leaves straight away. invoke creates a fresh
 * instance for the continuation and runs it without suspending.
 */
package app.survey.ui;

import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.drabevik.survey.ExitFragment;
import app.survey.db.SmallLayoutBinding;
import app.session.SessionViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ExitCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ExitFragment fragment;

    public ExitCheckCoroutine(ExitFragment exitFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = exitFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExitCheckCoroutine(this.fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ExitCheckCoroutine exitCheckCoroutine = (ExitCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        exitCheckCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ExitFragment exitFragment = this.fragment;
        SmallLayoutBinding binding = exitFragment.binding;
        // The binding must still exist, so this must run while the fragment's view is alive; a
        // null binding throws here.
        Intrinsics.checkNotNull(binding);
        if (((CheckBox) binding.tertiary).isChecked()) {
            ExitConfig viewModel = exitFragment.getViewModel();
            ExitToggleAction exitToggleAction = new ExitToggleAction(exitFragment, 1);
            // The IO scope is created on the spot and is not tied to the fragment's lifecycle, so
            // this work is not cancelled when the screen goes away.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SleepSwitchContinuation(viewModel, exitToggleAction, null));
        } else {
            // The receiver stays on, but the app ends: its link is closed.
            SessionViewModel.getSession().receiver.close();
            // Popping the back stack comes first. finishAffinity then ends this activity together
            // with the ones below it in the task that share its affinity, and requireActivity
            // throws if the fragment is no longer attached.
            NavHostFragment.findNavController(exitFragment).navigateUp();
            FragmentActivity activity = exitFragment.requireActivity();
            ActivityCompat.finishAffinity(activity);
        }
        return Unit.INSTANCE;
    }
}
