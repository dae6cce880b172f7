package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.BaseSavedState;

/**
 * Stand-in for the shrunk Parcelable creator class; kind 3 (the only one used) is
 * BaseSavedState.CREATOR: only the empty state can be read back at that level.
 */
public final class n3_2 implements Parcelable.ClassLoaderCreator<BaseSavedState> {
    public final int kind;

    public n3_2(final int kind) {
        this.kind = kind;
    }

    @Override
    public BaseSavedState createFromParcel(final Parcel in, final ClassLoader loader) {
        if (in.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return BaseSavedState.EMPTY_STATE;
    }

    @Override
    public BaseSavedState createFromParcel(final Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public BaseSavedState[] newArray(final int size) {
        return new BaseSavedState[size];
    }
}
