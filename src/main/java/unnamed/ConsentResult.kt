package unnamed

import android.os.Parcel
import android.os.Parcelable

/** What the consent screen hands back to its caller, under the "ConsentHelper.Result" extra. */
data class ConsentResult(
    val consentGranted: Boolean,
    val consentState: ConsentStatus,
    val actionCode: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    // Read back by ParcelableCreator's fallback branch in this order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (consentGranted) 1 else 0)
        dest.writeString(consentState.name)
        val codeName = ConsentCodes.nameOf(actionCode)
        if (codeName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(codeName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelableCreator(14)
    }
}
