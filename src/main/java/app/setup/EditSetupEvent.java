/*
 * A setup event carrying a rover setup and its index in the list. Equality compares both fields,
 * so two events for the same setup at the same index are equal.
 */
package app.setup;

import app.rtk.BaseRoverSetup;

import kotlin.jvm.internal.Intrinsics;

public final class EditSetupEvent extends BaseSetupEvent {
    public final int setupIndex;
    public final BaseRoverSetup setup;

    public EditSetupEvent(BaseRoverSetup setup, int setupIndex) {
        super();
        this.setup = setup;
        this.setupIndex = setupIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditSetupEvent)) {
            return false;
        }
        EditSetupEvent editSetupEvent = (EditSetupEvent) obj;
        // Intrinsics.areEqual counts two null setups as equal and otherwise defers to
        // setup.equals.
        if (!Intrinsics.areEqual(setup, editSetupEvent.setup)) {
            return false;
        }
        if (setupIndex == editSetupEvent.setupIndex) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Setup hash times 31 plus index: a setup hash of 2 and an index of 5 give 67.
        return Integer.hashCode(setupIndex) + (setup.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "EditSetup(setup=" + setup + ", setupIndex=" + setupIndex + ')';
    }
}
