/*
 * A parcelable list of ids. Two instances are equal when they hold the same elements in any order
 * and with any number of repeats. It writes itself as one list field inside a parcel header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class ParcelableIdList extends SafeParcelableBase {
    @NonNull
    public static final Parcelable.Creator<ParcelableIdList> CREATOR = new ParcelCreator(11);
    public final List ids;

    public ParcelableIdList(ArrayList arrayList) {
        super(0);
        this.ids = arrayList;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof ParcelableIdList)) {
            // Checks in both directions with containsAll, so [a, a, b] equals [b, a]. Two null
            // lists are equal, and a null list never equals a non-null one.
            return false;
        }
        ParcelableIdList parcelableIdList = (ParcelableIdList) obj;
        List list = this.ids;
        if (list == null && parcelableIdList.ids == null) {
            return true;
        }
        if (list == null) {
            return false;
        }
        List list2 = parcelableIdList.ids;
        return list2 != null && list.containsAll(list2) && parcelableIdList.ids.containsAll(this.ids);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is taken from a HashSet copy, so order and repeats do not change it. This keeps
        // it consistent with equals.
        return Arrays.hashCode(new Object[]{new HashSet(this.ids)});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The header opened here must be closed with endHeader after the fields are written. The
        // list is written as field number 1.
        int header = AdsDebugFlags.beginHeader(20293, parcel);
        AdsDebugFlags.writeList(parcel, 1, this.ids);
        AdsDebugFlags.endHeader(header, parcel);
    }
}
