package a4;

import kotlin.Unit;

/** kotlin.Unit under its shrunk name: a is Unit.INSTANCE. */
public final class t_2 {
    private t_2() {}

    public static final Unit a = Unit.INSTANCE;
}
