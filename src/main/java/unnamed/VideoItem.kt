package unnamed

import android.os.Parcel
import android.os.Parcelable

/** A video to play: its id at the provider and the player that plays it. */
data class VideoItem(
    val id: String?,
    val type: PlayerType
) : Parcelable {
    /** Tag of the player fragment when the arguments give none. */
    val uniqueId: String?
        get() = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // ParcelableCreator(9) reads the id, then the player type's name.
        out.writeString(id)
        out.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<VideoItem> by ParcelableCreator(9) as Parcelable.Creator<VideoItem>
}
