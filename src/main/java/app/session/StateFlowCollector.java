/*
 * Flow collector that hands each emitted value to a one-argument sink, with kind fixing the
 * expected type: 0 to 2 take StatusBarData, 3 takes AntennaSettings and any other kind takes
 * Coordinate. emit never suspends and returns Unit right after the sink call.
 */
package app.session;

import app.antenna.AntennaSettings;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;
import coordinates.Coordinate;
import app.rtk.StatusBarData;

public final class StateFlowCollector implements FlowCollector {
    public final int kind;
    public final Function1 sink;

    public StateFlowCollector(int kind, Function1 sink) {
        this.kind = kind;
        this.sink = sink;
    }

    public final Unit emitStatus(StatusBarData status) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Function1 sink = this.sink;
        // All three branches make the same call, so kind has no effect here.
        switch (kind) {
            case 0:
                sink.invoke(status);
                return unit;
            case 1:
                sink.invoke(status);
                return unit;
            default:
                sink.invoke(status);
                return unit;
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int kind = this.kind;
        Function1 sink = this.sink;
        switch (kind) {
            case 0:
                // A value of the wrong type for the kind throws ClassCastException here, before
                // the sink runs.
                return emitStatus((StatusBarData) value);
            case 1:
                return emitStatus((StatusBarData) value);
            case 2:
                return emitStatus((StatusBarData) value);
            case 3:
                sink.invoke((AntennaSettings) value);
                return Unit.INSTANCE;
            default:
                sink.invoke((Coordinate) value);
                return Unit.INSTANCE;
        }
    }
}
