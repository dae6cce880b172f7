package app.grid;

import base.Invocable;

import checks.NullChecks;

import functions.Producer;

import lambdas.FunctionHolder;

public final class DispatcherKey implements FunctionHolder {
    public final Producer dispatcher;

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
    public final Invocable getKey() {
        return dispatcher;
    }

    @Override
    public final boolean equals(Object obj) {
        // Keys are compared only against other DispatcherKeys.
        if (obj instanceof DispatcherKey && obj instanceof FunctionHolder) {
        	Invocable key = ((FunctionHolder) obj).getKey();
            return NullChecks.areEqual(dispatcher, key);
        }
        return false;
	}

    @Override
	public final int hashCode() {
        return dispatcher.hashCode();
    }

}
