/*
 * Event carrying a dialog message; its equality, hash and text form all come from that message
 * alone, so two events with the same text are equal.
 */
package app.survey.ui;

import kotlin.jvm.internal.Intrinsics;

/** Requests a progress dialog showing the given message. */
public final class ShowProgressDialogEvent extends ViewEvent {
    public final String message;

    public ShowProgressDialogEvent(String message) {
        super();
        // A null message is rejected with an exception here, which keeps hashCode from failing
        // later.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof app.survey.ui.ShowProgressDialogEvent)) {
            return false;
        } else if (!Intrinsics.areEqual(this.message, ((app.survey.ui.ShowProgressDialogEvent)other).message)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ShowProgressDialog(message=");
        builder.append(this.message);
        builder.append(')');
        return builder.toString();
    }
}
