/*
 * Parcels a screen together with the screen it was opened from, by nesting the origin as a
 * parcelable.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/** A screen opened from [origin], to which back returns. */
class AuthStatusFromOrigin(val origin: AuthStatus) : AuthStatus() {
    /**
     * writeParcelable also writes the origin's class name, so reading restores its exact subclass.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(origin, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthStatusFromOrigin> {
            // Reads with AuthStatus's class loader. If the read gives null, the non-null assertion
            // throws.
            override fun createFromParcel(source: Parcel): AuthStatusFromOrigin =
                AuthStatusFromOrigin(source.readParcelable(AuthStatus::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<AuthStatusFromOrigin?> = arrayOfNulls(size)
        }
    }
}
