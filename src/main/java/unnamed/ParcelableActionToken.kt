/*
 * Writes an action string and a token string to a Parcel, in that order; the CREATOR from
 * ParcelCreatorFactory must read them back in the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ParcelableActionToken(
    val action: String,
    val token: String
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(action)
        out.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableActionToken> = ParcelCreatorFactory(20)
    }
}
