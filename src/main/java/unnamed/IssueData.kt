package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

/**
 * An issue as the kiosk lists show it: a row of the issue table joined with its title (and, for
 * brand listings, its brand), with the favourite and download state of this device.
 */
data class IssueData(
    val id: String,
    val brandName: String?,
    val brandImage: String?,
    val brandDescription: String?,
    val releaseDate: LocalDate?,
    val cover: String?,
    val formatRatio: Float,
    val isFree: Boolean,
    val storeProductId: String?,
    val periodicity: String?,
    val downloadProgress: Int? = null,
    val favorite: Boolean,
    val downloaded: Boolean? = null,
    val lastFav: Long? = null,
    val lastDl: Long? = null,
    val titleId: String?,
    val title: String?,
    val number: Int,
    val lastSeenPage: Int? = null,
    val userLastSeenPage: Int? = null,
    val pages: Int? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Written in the order ParcelableCreator(3) reads: a nullable number or flag is a presence int
     * followed by the value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(brandName)
        parcel.writeString(brandImage)
        parcel.writeString(brandDescription)
        parcel.writeSerializable(releaseDate)
        parcel.writeString(cover)
        parcel.writeFloat(formatRatio)
        parcel.writeInt(if (isFree) 1 else 0)
        parcel.writeString(storeProductId)
        parcel.writeString(periodicity)
        writeNullableInt(parcel, downloadProgress)
        parcel.writeInt(if (favorite) 1 else 0)
        if (downloaded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (downloaded) 1 else 0)
        }
        writeNullableLong(parcel, lastFav)
        writeNullableLong(parcel, lastDl)
        parcel.writeString(titleId)
        parcel.writeString(title)
        parcel.writeInt(number)
        writeNullableInt(parcel, lastSeenPage)
        writeNullableInt(parcel, userLastSeenPage)
        writeNullableInt(parcel, pages)
    }

    private fun writeNullableInt(parcel: Parcel, value: Int?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    private fun writeNullableLong(parcel: Parcel, value: Long?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(value)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IssueData> = ParcelableCreator(3) as Parcelable.Creator<IssueData>
    }
}
