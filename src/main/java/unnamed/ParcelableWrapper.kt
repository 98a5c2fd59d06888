/*
 * Wraps another AuthStatus so that parceling writes only the wrapped object. Its creator comes
 * from ParcelCreatorFactory with the argument 22.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ParcelableWrapper(private val from: AuthStatus) : AuthStatus() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(from, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableWrapper> = ParcelCreatorFactory(22)
    }
}
