/*
 * Saved view state that adds one checked flag to the parent state. The flag is written after the
 * parent state and read back after the superclass constructor has consumed it.
 */
package unnamed;

import androidx.customview.view.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(8);

    public boolean checked;

    public SavedState(Parcel source, ClassLoader loader) {
        super(source, loader);

        if (loader == null) {
            loader = SavedState.class.getClassLoader();
        }
        // Only a stored 1 reads back as true; any other int gives false.
        this.checked = source.readInt() == 1;
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The parent state must be written first, because the Parcel constructor lets the
        // superclass read it before the flag.
        parcel.writeParcelable(getSuperState(), i);
        parcel.writeInt(this.checked ? 1 : 0);
    }
}
