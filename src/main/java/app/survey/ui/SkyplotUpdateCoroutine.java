/*
 * Coroutine body that delivers one satellite list to the skyplot screen and finishes without
 * suspending. invoke makes a fresh instance through create and runs invokeSuspend directly.
 * invokeSuspend checks the fragment's binding first, then updates the drawing view, the list
 * adapter, or neither.
 */
package app.survey.ui;

import android.widget.ListView;

import layouts.SkyplotBinding;

import com.drabevik.survey.DrawSkyplot;
import com.drabevik.survey.SkyplotFragment;

import java.util.List;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Pushes a new satellite list to whichever view ScanSession.displayMode selects. Any value other
 * than 1 or 2 leaves both views untouched.
 */
public final class SkyplotUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SkyplotFragment fragment;
    /**
     * Handed on by reference to the view or adapter, not copied.
     */
    public final List satellites;

    public SkyplotUpdateCoroutine(SkyplotFragment skyplotFragment, List list, Continuation continuation) {
        super(2, continuation);
        this.fragment = skyplotFragment;
        this.satellites = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SkyplotUpdateCoroutine(this.fragment, this.satellites, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SkyplotUpdateCoroutine skyplotUpdateCoroutine = (SkyplotUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        skyplotUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resume value before any view is touched.
        ResultKt.throwOnFailure(obj);
        // An update still queued when the screen has closed finds no binding and is dropped.
        if (this.fragment.skyplotBinding == null) return Unit.INSTANCE;
        // 2 draws the skyplot, 1 fills the satellite list
        if (ScanSession.displayMode == 2) {
            SkyplotFragment skyplotFragment = this.fragment;
            SkyplotBinding binding = skyplotFragment.skyplotBinding;
            // Cannot throw here, since a null binding already returned above.
            Objects.requireNonNull(binding);
            ((DrawSkyplot) binding.skyplot).setSatellites(this.satellites);
            // After setSatellites, invalidate asks the view to redraw with the new list.
            SkyplotBinding binding2 = skyplotFragment.skyplotBinding;
            Objects.requireNonNull(binding2);
            ((DrawSkyplot) binding2.skyplot).invalidate();
        }
        // Checked separately from mode 2; the two values exclude each other, so at most one view
        // changes.
        if (ScanSession.displayMode == 1) {
            SkyplotFragment skyplotFragment2 = this.fragment;
            SkyplotBinding binding3 = skyplotFragment2.skyplotBinding;
            Objects.requireNonNull(binding3);
            // The adapter may not be set yet; a null adapter skips the update.
            SatelliteListAdapter satelliteListAdapter = (SatelliteListAdapter) ((ListView) binding3.listSatellites).getAdapter();
            if (satelliteListAdapter != null) {
                satelliteListAdapter.satellites = this.satellites;
            }
            if (satelliteListAdapter != null) {
                // notifyDataSetChanged makes the ListView rebuild its rows from the new list.
                satelliteListAdapter.notifyDataSetChanged();
            }
        }
        return Unit.INSTANCE;
    }
}
