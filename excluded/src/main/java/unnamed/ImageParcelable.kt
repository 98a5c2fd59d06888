/*
 * Carries a Parcelable payload together with a MIME type across a Parcel; the public payload-only
 * constructor sets the type to image/png.
 */
package unnamed

import com.facebook.FacebookSdk

import android.os.Parcel
import android.os.Parcelable

class ImageParcelable private constructor(val mimeType: String?, val payload: Parcelable?) : Parcelable {

    constructor(payload: Parcelable?) : this("image/png", payload)

    /**
     * Reads in the same order writeToParcel writes, string then payload, and resolves the
     * payload's class with the application class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(FacebookSdk.getApplicationContext().classLoader)
    )

    override fun describeContents(): Int {
        return 1
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(mimeType)
        out.writeParcelable(payload, i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageParcelable> = ParcelCreator(2)
    }
}
