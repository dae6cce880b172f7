package base;

/** Stand-in: kotlin.Unit under another invented name; same as a4.Unit. */
public final class Unit extends a4.Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {}
}
