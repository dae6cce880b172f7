/*
 * View event carrying one message string for a toast, compared by that message.
 */
package app.survey.ui;

import app.io.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ShowToast extends ViewEvent {

    public final String message;

    public ShowToast(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowToast)) {
            return false;
        }
        ShowToast showToast = (ShowToast) obj;
        // Two events with the same message text are equal, and hashCode uses the message's own
        // hash so equal events hash alike.
        if (!Intrinsics.areEqual(this.message, showToast.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat(new StringBuilder("ShowToast(message="), this.message, ')');
    }
}
