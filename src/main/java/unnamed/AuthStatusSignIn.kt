/*
 * The sign-in screen, with no state. Restoring it from a parcel returns the single shared object
 * instance.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/** Sign-in with an existing account. */
object AuthStatusSignIn : AuthStatus() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<AuthStatusSignIn> {
        // Reads nothing, matching the base class's empty write.
        override fun createFromParcel(source: Parcel): AuthStatusSignIn = AuthStatusSignIn

        override fun newArray(size: Int): Array<AuthStatusSignIn?> = arrayOfNulls(size)
    }
}
