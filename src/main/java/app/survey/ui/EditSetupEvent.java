/*
 * Event carrying a setup and its index; equality, hash and text form are built from both values,
 * so two events with an equal setup and the same index count as the same event.
 */
package app.survey.ui;

import app.rtk.BaseRoverSetup;
import kotlin.jvm.internal.Intrinsics;

public final class EditSetupEvent extends ViewEvent {
    public final int setupIndex;
    public final BaseRoverSetup setup;

    public EditSetupEvent(BaseRoverSetup setup, int setupIndex) {
        super();
        // Rejects a null setup up front with an exception, since hashCode calls a method on it.
        Intrinsics.checkNotNullParameter(setup, "setup");
        this.setup = setup;
        this.setupIndex = setupIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof app.survey.ui.EditSetupEvent) {
            app.survey.ui.EditSetupEvent event = (app.survey.ui.EditSetupEvent)other;
            // Setups are compared with equals through areEqual, so distinct but equal setup
            // objects still match.
            if (!Intrinsics.areEqual(this.setup, event.setup)) {
                return false;
            } else {
                return this.setupIndex == event.setupIndex;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Index hash plus 31 times setup hash; e.g. index 2 with a setup hash of 1 gives 2 + 31 =
        // 33.
        return Integer.hashCode(this.setupIndex) + this.setup.hashCode() * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("EditSetup(setup=");
        builder.append(this.setup);
        builder.append(", setupIndex=");
        builder.append(this.setupIndex);
        builder.append(')');
        return builder.toString();
    }
}
