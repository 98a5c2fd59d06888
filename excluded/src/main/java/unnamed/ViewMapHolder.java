/*
 * Parcelable holder for a View and a Map passed as binder-wrapped objects: the constructor unwraps
 * them from two IBinders, and writeToParcel wraps them again as fields 1 and 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.Map;

public final class ViewMapHolder extends SafeParcelableBase {
    public static final Parcelable.Creator<ViewMapHolder> CREATOR = new TypedParcelableCreator(7);
    public final View view;
    public final Map map;

    public ViewMapHolder(IBinder iBinder, IBinder iBinder2) {
        super(0);
        this.view = (View) BinderWrapper.unwrap(BinderWrapper.asInterface(iBinder));
        this.map = (Map) BinderWrapper.unwrap(BinderWrapper.asInterface(iBinder2));
    }

    @Override // unnamed.SafeParcelableBase
    public final void writeToParcel(Parcel parcel, int i) {
        // Both fields are written between beginning and finishing the object header, in the same
        // order as the constructor's arguments.
        int header = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeBinderInterface(parcel, 1, new BinderWrapper(this.view));
        ParcelWriter.writeBinderInterface(parcel, 2, new BinderWrapper(this.map));
        ParcelWriter.finishObjectHeader(header, parcel);
    }
}
