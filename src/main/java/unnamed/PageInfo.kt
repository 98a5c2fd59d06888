/*
 * Parcelable record of one page: its position, an optional local Uri and its remote URL.
 */
package unnamed

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PageInfo(
    val position: Int,
    val localUri: Uri?,
    val remoteUrl: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Page(position=" + this.position + ", localUrl=" + this.localUri + ", remoteUrl=" + this.remoteUrl + ")"
    }

    /**
     * Writes position, local Uri and remote URL in that order; the creator must read them back in
     * the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.position)
        parcel.writeParcelable(this.localUri, flags)
        parcel.writeString(this.remoteUrl)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PageInfo> = ParcelableCreator(4) as Parcelable.Creator<PageInfo>
    }
}
