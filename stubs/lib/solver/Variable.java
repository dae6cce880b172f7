package solver;

import androidx.constraintlayout.core.SolverVariable;

/** Stand-in for constraintlayout's SolverVariable under the invented name. */
public class Variable extends SolverVariable {
    public Variable(final SolverVariable.Type type, final String prefix) {
        super(type, prefix);
    }
}
