package app.grid;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class DispatcherKey implements FunctionAdapter {
    public final Function0 dispatcher;

	/**
	 * Every instance holds the same shared genericEmulatorCheck, so all DispatcherKeys are equal
	 * and share one hash.
	 */
	public DispatcherKey()
    {
        EmulatorCheck genericEmulatorCheck = EmulatorCheck.genericEmulatorCheck;
        this.dispatcher = genericEmulatorCheck;
    }

    @Override
    public final Function getFunctionDelegate() {
        return dispatcher;
    }

    @Override
    public final boolean equals(Object obj) {
        // Keys are compared only against other DispatcherKeys.
        if (obj instanceof DispatcherKey && obj instanceof FunctionAdapter) {
        	Function key = ((FunctionAdapter) obj).getFunctionDelegate();
            return Intrinsics.areEqual(dispatcher, key);
        }
        return false;
	}

    @Override
	public final int hashCode() {
        return dispatcher.hashCode();
    }

}
