package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of {@link SavedState}. The index names the state class this creator builds; SavedState
 * is the only one.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedState> {
    public final int index;

    public SavedStateCreator(int index) {
        this.index = index;
    }

    @Override
    public SavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new SavedState(source, loader);
    }

    @Override
    public SavedState createFromParcel(Parcel source) {
        return new SavedState(source, null);
    }

    @Override
    public SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}
