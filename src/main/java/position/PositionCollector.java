/*
 * Receives a base position as a Kotlin function argument, formats it with the session's secondary
 * converter into three strings, and writes them, with matching axis labels as hints, into three
 * text fields of the setup fragment's binding.
 */
package position;

import app.core.SessionManager;
import app.session.SessionViewModel;
import app.ui.binding.TextFieldBinding;

import com.drabevik.survey.base.BasePositionSetupFragment;

import coordinates.Coordinate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Writes each base position into the latitude, longitude and altitude fields, labelled with the axis names. */
public final class PositionCollector extends Lambda<Unit> implements Function1<Object, Unit> {
    public final BasePositionSetupFragment fragment;
    public final int kind;
    public final String[] axisLabels;

    public PositionCollector(BasePositionSetupFragment fragment, int kind, String[] axisLabels) {
        // Kotlin's Lambda base takes the arity, which is 1 for a Function1.
        super(1);
        this.fragment = fragment;
        this.kind = kind;
        this.axisLabels = axisLabels;
    }

    @Override
    public final Unit invoke(Object position) {
        // The argument must be a Coordinate, and values and axisLabels must each hold at least
        // three entries, or this throws.
        String[] values = SessionManager.formatPoint((SessionManager) SessionViewModel.getSession().converter.secondary, (Coordinate) position);
        TextFieldBinding[] fields = {(TextFieldBinding) fragment.binding.f, (TextFieldBinding) fragment.binding.g, (TextFieldBinding) fragment.binding.c};
        // Index i ties fields[i] to axisLabels[i] and values[i], so both arrays must come in the
        // fields' order.
        for (int i = 0; i < fields.length; i++) {
            fields[i].layoutField.setHint(axisLabels[i]);
            fields[i].editText.setText(values[i]);
        }
        return Unit.INSTANCE;
    }
}
