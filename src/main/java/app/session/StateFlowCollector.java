package app.session;

import app.antenna.AntennaSettings;
import app.continuation.Continuation;
import kotlin.Unit;
import app.functions.ResultSink;
import coordinates.Coordinate;
import app.rtk.StatusBarData;

/**
 * Forwards each flowed value to sink. kind fixes the value type: 0–2 StatusBarData, 3
 * AntennaSettings, anything else Coordinate. Any other type throws ClassCastException.
 */
public final class StateFlowCollector implements kotlinx.coroutines.flow.h_2 {
    public final int kind;
    public final ResultSink sink;

    public StateFlowCollector(int kind, ResultSink sink) {
        this.kind = kind;
        this.sink = sink;
    }

    public final Unit emitStatus(StatusBarData status) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        ResultSink sink = this.sink;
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
    public final Object a(Object obj, Continuation continuation) {
        int kind = this.kind;
        ResultSink sink = this.sink;
        switch (kind) {
            case 0:
                return emitStatus((StatusBarData) obj);
            case 1:
                return emitStatus((StatusBarData) obj);
            case 2:
                return emitStatus((StatusBarData) obj);
            case 3:
                sink.invoke((AntennaSettings) obj);
                return Unit.INSTANCE;
            default:
                sink.invoke((Coordinate) obj);
                return Unit.INSTANCE;
        }
    }
}
