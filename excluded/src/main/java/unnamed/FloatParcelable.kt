/*
 * Wraps a Float in a Parcelable whose parcel form is one float, read from the MutableFloatValue
 * that init stores; CREATOR is a FloatCreator.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class FloatParcelable(value: Float): ParcelableBase(), Parcelable {

    init {
        this.value = MutableFloatValue(value)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        (value.toWritableNoOp(this) as MutableFloatValue).apply {
            parcel.writeFloat(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FloatParcelable> = FloatCreator(15)
    }
}
