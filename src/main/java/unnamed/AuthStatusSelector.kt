/*
 * The connector-choice screen, with no state. Unparcelling yields the same single object, so
 * identity checks keep working.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/** The choice between the sign-in connectors. */
object AuthStatusSelector : AuthStatus() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<AuthStatusSelector> {
        // Nothing is read, matching the empty write.
        override fun createFromParcel(source: Parcel): AuthStatusSelector = AuthStatusSelector

        override fun newArray(size: Int): Array<AuthStatusSelector?> = arrayOfNulls(size)
    }
}
