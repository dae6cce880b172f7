package app.survey.ui;

import a4.Unit;
import b4.NullChecks;
import com.drabevik.survey.ExitFragment;
import i4.ResultSink;
import j4.Lambda;
import s4.LifecycleScopes;

/**
 * Boolean callback for the exit screen. The boolean value is ignored: mode 0 launches the exit
 * check, and any other mode navigates away directly.
 */
public final class ExitToggleAction extends Lambda implements ResultSink {

    public final ExitFragment fragment;
    public final int mode;

    public ExitToggleAction(ExitFragment exitFragment, int i) {
        super(1);
        this.mode = i;
        this.fragment = exitFragment;
    }

    public final void onToggle(boolean z) {
        int i = this.mode;
        ExitFragment exitFragment = this.fragment;
        switch (i) {
            case 0:
                exitFragment.getClass();
                // Runs in the fragment's lifecycle scope rather than a detached background scope.
                NullChecks.launch(LifecycleScopes.lifecycleScope(exitFragment), null, new ExitCheckCoroutine(exitFragment, null), 3);
                return;
            default:
                NullChecks.launch(LifecycleScopes.lifecycleScope(exitFragment), null, new ExitFragmentCoroutine(exitFragment, null), 3);
                return;
        }
    }

    @Override // i4.ResultSink
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                onToggle(((Boolean) obj).booleanValue());
                return unit;
            default:
                onToggle(((Boolean) obj).booleanValue());
                return unit;
        }
    }
}
