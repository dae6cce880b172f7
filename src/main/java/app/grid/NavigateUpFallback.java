package app.grid;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * The toolbar's fallback for Up when the navigation controller cannot go up: a function that
 * answers false (not handled).
 */
public final class NavigateUpFallback implements FunctionAdapter {
    public final Function0 function;

	/**
	 * Every instance holds the same shared genericEmulatorCheck, so all NavigateUpFallbacks are
	 * equal and share one hash.
	 */
	public NavigateUpFallback()
    {
        this.function = EmulatorCheck.genericEmulatorCheck;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compared only against other NavigateUpFallbacks.
        if (obj instanceof NavigateUpFallback && obj instanceof FunctionAdapter) {
        	Function key = ((FunctionAdapter) obj).getFunctionDelegate();
            return Intrinsics.areEqual(function, key);
        }
        return false;
	}

    @Override
	public final int hashCode() {
        return function.hashCode();
    }

}
