/*
 * A Parcelable item with an id, an optional title and a checked flag, written as id, then title,
 * then 1 or 0 for isChecked. CREATOR must read them back in that order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class TitledItem(
  override val id: String,
  override val title: String?,
  override val isChecked: Boolean,
) : Issue, Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int,
  ) {
    parcel.writeString(id)
    parcel.writeString(title)
    parcel.writeInt(if (isChecked) {
      1
    } else {
      0
    })
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TitledItem> =
      ParcelableCreator(2) as Parcelable.Creator<TitledItem>
  }
}
