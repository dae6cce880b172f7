package app.rtk;

// Yields true while the received text does not yet contain the ENDSOURCETABLE marker.
public final class EndSourceTableCheck extends e4.h_2 implements i4.p_2 {
    @Override
    public final Object j(Object text, Object continuation) {
        // Each call builds a fresh instance for its own text, so no state carries from one call to
        // the next.
        return ((EndSourceTableCheck) a((String) text, (c4.e_2) continuation)).d(a4.t_2.a);
    }
    public Object sourceTable;

    public EndSourceTableCheck(c4.e_2 continuation) {
        super(continuation);
    }

    protected EndSourceTableCheck() {
        super(null);
    }

    @Override
    public final c4.e_2 a(Object sourceTable, c4.e_2 continuation) {
        EndSourceTableCheck check = new EndSourceTableCheck(continuation);
        check.sourceTable = sourceTable;
        return check;
    }

    @Override
    public final Object d(Object outcome) {
        a4.b_2.u0(outcome);
        // A search result of -1 means the marker was not found, which yields true. Once the marker
        // appears anywhere, the result is false.
        return Boolean.valueOf(q4.i_2.N0((String) this.sourceTable, "ENDSOURCETABLE", 0, false, 6) == -1);
    }
}
