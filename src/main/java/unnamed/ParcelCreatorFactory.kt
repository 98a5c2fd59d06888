package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads back the connector parcelables; the kind picks the class: 20 [ParcelableActionToken],
 * 22 [ParcelableWrapper]. Fields are read in the order their writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class ParcelCreatorFactory<T>(private val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T {
        return when (kind) {
            20 -> ParcelableActionToken(parcel.readString()!!, parcel.readString()!!)
            else -> ParcelableWrapper(parcel.readParcelable<AuthStatus>(AuthStatus::class.java.classLoader)!!)
        } as T
    }

    override fun newArray(size: Int): Array<T?> {
        return when (kind) {
            20 -> arrayOfNulls<ParcelableActionToken>(size)
            else -> arrayOfNulls<ParcelableWrapper>(size)
        } as Array<T?>
    }
}
