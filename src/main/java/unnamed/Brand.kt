/*
 * Holds one brand's data and lets Android pass it through a Parcel. writeToParcel writes the
 * fields, and CREATOR rebuilds the object through the Parcel constructor, which must read them
 * back in exactly the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Brand(
    override val id: String,
    override val title: String?,
    val description: String?,
    val type: String?,
    val image: String?,
    val position: Int? = null,
    val bookmarked: Boolean = false
) : Parcelable, BrandItem {

    /**
     * Reads mirror writeToParcel: five strings, then a presence flag and position, then
     * bookmarked. A null id in the parcel makes the !! throw a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun isBookmarked(): Boolean {
        return bookmarked
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeString(type)
        out.writeString(image)
        // a presence flag precedes the optional position
        if (position == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(position)
        }
        out.writeInt(if (bookmarked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Brand> {
        override fun createFromParcel(parcel: Parcel): Brand {
            return Brand(parcel)
        }

        override fun newArray(size: Int): Array<Brand?> {
            return arrayOfNulls(size)
        }
    }
}
