package app.coroutines;

/** Stand-in: kotlin.Unit under an invented name; INSTANCE is kotlin.Unit.INSTANCE. */
public final class Unit {
    private Unit() {}

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
