package unnamed

import android.os.Parcel
import android.os.Parcelable

/** The screen the sign-in flow shows; saved in the activity state to come back to it. */
abstract class AuthStatus : Parcelable {
    override fun describeContents(): Int = 0

    // A screen without state needs nothing more than the class name that writeParcelable writes.
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
}
