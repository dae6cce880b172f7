package app.state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * BaseSavedState.CREATOR (androidx AbsSavedState's): only the empty state can be read back at that
 * level; kind 3 is the only one used.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<BaseSavedState> {
    public final int kind;

    public SavedStateCreator(final int kind) {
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
