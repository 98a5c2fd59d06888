package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of {@link ColorInfo}. The index names the class this creator builds in the shared
 * creator it stands for; only ColorInfo's is written here.
 */
public final class ColorInfoCreator implements Parcelable.Creator<ColorInfo> {
    public final int index;

    public ColorInfoCreator(int index) {
        this.index = index;
    }

    @Override
    public ColorInfo createFromParcel(Parcel source) {
        return new ColorInfo(source);
    }

    @Override
    public ColorInfo[] newArray(int size) {
        return new ColorInfo[size];
    }
}
