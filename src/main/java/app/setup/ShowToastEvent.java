/*
 * A setup event carrying the text of a toast. Equality and hash depend only on message, so two
 * events with the same text compare equal.
 */
package app.setup;

import app.io.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ShowToastEvent extends BaseSetupEvent {
    public final String message;

    public ShowToastEvent(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowToastEvent)) {
            return false;
        }
        ShowToastEvent bindingEvent = (ShowToastEvent) obj;
        if (Intrinsics.areEqual(message, bindingEvent.message)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from message alone, matching equals, so equal toasts share a hash.
        return message.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat(new StringBuilder("ShowToast(message="), message, ')');
    }
}
