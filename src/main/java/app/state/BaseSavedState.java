/*
 * Base for Parcelable saved state that wraps a parent state, with EMPTY_STATE as the marker for no
 * parent. The Parcelable constructor stores EMPTY_STATE as a null superState, and the no-argument
 * constructor also leaves it null. Reading from a Parcel turns a null back into EMPTY_STATE.
 * writeToParcel writes superState, and describeContents returns 0.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseSavedState implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public static final Parcelable.Creator<BaseSavedState> CREATOR = new SavedStateCreator(3);
    public final Parcelable superState;
    public BaseSavedState(Parcelable parcelable) {
        // Null is rejected here; EMPTY_STATE is the value that stands for no parent, and it is
        // stored as null.
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
    }
    public BaseSavedState() {
        this.superState = null;
    }
    public BaseSavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        this.superState = readParcelable == null ? EMPTY_STATE : readParcelable;
    }
}
