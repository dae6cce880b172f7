/*
 * Name-dialog callback for setup list screens. invoke passes the title to onResult. For the copy
 * kinds, onResult takes the entry at the list adapter's selected position, stores a copy under the
 * title in the session's ExportStore and launches a main-thread coroutine with the screen's view
 * model.
 */
package app.session;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import store.ExportStore;
import app.rtk.BaseRoverSetup;
import app.setup.SetupViewModel;
import app.setup.RefreshListEmitter;
import app.survey.ui.ConnectionListViewModel;
import app.survey.ui.StateEmitContinuationKt;

import base.BaseFragment;

import com.drabevik.survey.base.BaseCorrectionListFragment;
import com.drabevik.survey.rover.RoverSetupListFragment;

import java.util.List;

/**
 * Handles a name-dialog result. Kind 0 only notifies the host, kind 1 copies a base correction
 * entry under the name, and any other kind copies a rover setup.
 */
public final class SubmitNameLambda extends Lambda implements Function2 {
    public final int kind;
    /**
     * Cast to BaseCorrectionListFragment for kind 1 and to RoverSetupListFragment for kinds other
     * than 0 and 1; any other host type throws ClassCastException.
     */
    public final BaseFragment host;

    public SubmitNameLambda(BaseFragment host, int kind) {
        super(2);
        this.kind = kind;
        this.host = host;
    }

    public final void onResult(String title) {
        int kind = this.kind;
        BaseFragment host = this.host;
        switch (kind) {
            case 0:
                // Kind 0 ignores the title, even when it is null.
                host.onNameEntered();
                return;
            case 1:
                // A null title makes this branch do nothing.
                if (title != null) {
                    BaseCorrectionListFragment fragment = (BaseCorrectionListFragment) host;
                    SetupViewModel sessionViewModel = fragment.getViewModel();
                    int position = fragment.adapter.selectedPosition;
                    sessionViewModel.getClass();
                    // The selected position indexes the full setup list; an out-of-range position
                    // throws from List.get.
                    BaseRoverSetup entry = (BaseRoverSetup) SetupViewModel.getSetupList().get(position);
                    if (entry != null) {
                        ExportStore store = SessionViewModel.getSession().setupStore;
                        if (store != null) {
                            // The copy needs a session ExportStore, but the event below is
                            // launched even when none exists.
                            store.addCopy(entry, title);
                        }
                        // Launched in a new scope on the main dispatcher, so the call returns
                        // before the coroutine runs.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshListEmitter(sessionViewModel));
                    }
                }
                return;
            default:
                if (title != null) {
                    RoverSetupListFragment fragment2 = (RoverSetupListFragment) host;
                    ConnectionListViewModel sessionViewModel2 = fragment2.getViewModel();
                    int position2 = fragment2.adapter.selectedPosition;
                    sessionViewModel2.getClass();
                    List setups = ConnectionListViewModel.filterNetworkEntries();
                    // A null filtered list skips both the copy and the launch.
                    if (setups != null) {
                        // Here the same selected position indexes the filtered list rather than
                        // the full setup list.
                        BaseRoverSetup entry2 = (BaseRoverSetup) setups.get(position2);
                        if (entry2 != null) {
                            ExportStore store2 = SessionViewModel.getSession().setupStore;
                            if (store2 != null) {
                                store2.addCopy(entry2, title);
                            }
                            // Inside the new coroutine, the lambda runs stateEmitContinuation with
                            // this screen's view model.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> StateEmitContinuationKt.stateEmitContinuation(sessionViewModel2, continuation));
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object accepted, Object title) {
        Unit unit = Unit.INSTANCE;
        // In every kind the flag is unboxed, which throws NullPointerException when it is null,
        // and its value is then dropped, so the title alone decides what happens.
        switch (this.kind) {
            case 0:
                ((Boolean) accepted).booleanValue();
                onResult((String) title);
                return unit;
            case 1:
                ((Boolean) accepted).booleanValue();
                onResult((String) title);
                return unit;
            default:
                ((Boolean) accepted).booleanValue();
                onResult((String) title);
                return unit;
        }
    }
}
