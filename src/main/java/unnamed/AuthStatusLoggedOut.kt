/*
 * A stateless signed-out screen. Unparcelling returns the one object instance, so identity
 * comparisons still hold.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/** Signed out: the flow ends. */
object AuthStatusLoggedOut : AuthStatus() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<AuthStatusLoggedOut> {
        // Reads nothing, matching the base class's empty write.
        override fun createFromParcel(source: Parcel): AuthStatusLoggedOut = AuthStatusLoggedOut

        override fun newArray(size: Int): Array<AuthStatusLoggedOut?> = arrayOfNulls(size)
    }
}
