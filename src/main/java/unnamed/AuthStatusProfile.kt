/*
 * Unlike the other stateless screens, this one is a class, so each unparcel builds a new instance.
 * Without an equals override, two instances never compare equal.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/** The signed-in user's profile. */
class AuthStatusProfile : AuthStatus() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthStatusProfile> {
            // Reads nothing, because the base class writes nothing.
            override fun createFromParcel(source: Parcel): AuthStatusProfile = AuthStatusProfile()

            override fun newArray(size: Int): Array<AuthStatusProfile?> = arrayOfNulls(size)
        }
    }
}
