package app.state;

import android.os.Parcel;
import android.os.Parcelable;

/** BaseSavedState.CREATOR: only the empty state can be read back at this level. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<BaseSavedState> {
    @Override
    public BaseSavedState createFromParcel(Parcel in, ClassLoader loader) {
        if (in.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return BaseSavedState.EMPTY_STATE;
    }

    @Override
    public BaseSavedState createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public BaseSavedState[] newArray(int size) {
        return new BaseSavedState[size];
    }
}
