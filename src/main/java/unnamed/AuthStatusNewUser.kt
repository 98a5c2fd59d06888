/*
 * The account-creation screen, with no state. Restoring it from a parcel gives back the same
 * single object.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/** Account creation. */
object AuthStatusNewUser : AuthStatus() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<AuthStatusNewUser> {
        // Nothing is read, because the base class writes nothing.
        override fun createFromParcel(source: Parcel): AuthStatusNewUser = AuthStatusNewUser

        override fun newArray(size: Int): Array<AuthStatusNewUser?> = arrayOfNulls(size)
    }
}
