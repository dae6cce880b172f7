package a4;

/**
 * Stand-in: kotlin.Unit under an invented name. INSTANCE is its one value; the code only passes it
 * around as the result of its callbacks and coroutine bodies, which their callers drop.
 */
public class Unit {
    public static final Unit INSTANCE = new Unit();

    protected Unit() {}
}
