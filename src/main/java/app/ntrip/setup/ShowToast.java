/*
 * SetupEvent carrying a toast message, with equality and hashing based on that message.
 */
package app.ntrip.setup;

import kotlin.jvm.internal.Intrinsics;

import app.io.StringUtils;

/** Event asking the UI to show a toast with the given message. */
  public final class ShowToast extends SetupEvent {

  public final String message;

  public ShowToast(String message) {
    this.message = message;
  }

  /**
   * The same reference is equal at once. Otherwise only a ShowToast whose message
   * Intrinsics.areEqual matches is equal, with two nulls counting as a match.
   */
  @Override public final boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof ShowToast)) return false;
      ShowToast showToast = (ShowToast) other;
      if (!Intrinsics.areEqual(message, showToast.message)) return false;
    }
    return true;
  }

  @Override public final int hashCode() {
    // A null message makes this throw NullPointerException.
    return message.hashCode();
  }

  @Override public final String toString() {
    return StringUtils.concat(new StringBuilder("ShowToast(message="), message, ')');
  }
}
