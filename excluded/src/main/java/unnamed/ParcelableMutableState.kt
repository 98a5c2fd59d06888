/*
 * Makes a snapshot mutable state parcelable by writing its held value with writeValue and then an
 * integer code for its mutation policy.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ParcelableMutableState<T>(
  value: T,
  policy: SnapshotMutationPolicy<T>,
) : BaseMutableState<T>(value, policy), Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(
    parcel: Parcel,
    flags: Int,
  ) {
    parcel.writeValue(value)
    // The policy codes are structural equality 0, snapshot 1 and referential equality 2. Any other
    // policy throws IllegalStateException, so a custom policy cannot be parcelled.
    parcel.writeInt(
      when (policy) {
        StructuralEqualityPolicy -> 0
        SnapshotPolicy -> 1
        ReferentialEqualityPolicy -> 2
        else -> error("Only known types of MutableState's SnapshotMutationPolicy are supported")
      }
    )
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ParcelableMutableState<Any?>> = ParcelCreator(2)
  }
}
