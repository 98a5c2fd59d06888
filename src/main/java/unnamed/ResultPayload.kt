/*
 * Parcelable result that carries a status, optional access and authentication tokens, a title, a
 * subtitle, request details and two string maps. Callers build it through either constructor; the
 * shorter one leaves out the authentication token. The Parcel constructor and writeToParcel must
 * handle the fields in the same order, and CREATOR uses that constructor when Android rebuilds the
 * object.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.internal.Utility

class ResultPayload: Parcelable {
    val status: ResultStatus
    val sourceInfo: AccessToken?
    val targetInfo: AuthenticationToken?
    val title: String?
    val subtitle: String?
    val details: RequestInfo2?
    var extras: Map<*, *>? = null
    var attributes: HashMap<*, *>? = null

    /**
     * Same as the full constructor, with targetInfo set to null.
     */
    constructor(payload: RequestInfo2?,
                code: ResultStatus,
                sourceInfo: AccessToken?,
                title: String?,
                subtitle: String?) : this(payload, code, sourceInfo, null, title, subtitle)

    constructor(payload: RequestInfo2?,
                code: ResultStatus,
                sourceInfo: AccessToken?,
                targetInfo: AuthenticationToken?,
                title: String?,
                subtitle: String?) {
        this.details = payload
        this.sourceInfo = sourceInfo
        this.targetInfo = targetInfo
        this.title = title
        this.status = code
        this.subtitle = subtitle
    }

    /** Parcelable read constructor  */
    constructor(source: Parcel) {
        // A null status string is read as the constant named error. An unknown name makes valueOf
        // throw IllegalArgumentException.
        status = ResultStatus.valueOf(source.readString()?:"error")
        sourceInfo = source.readParcelable(AccessToken::class.java.classLoader)
        targetInfo = source.readParcelable(AuthenticationToken::class.java.classLoader)
        title = source.readString()
        subtitle = source.readString()
        details = source.readParcelable(RequestInfo2::class.java.classLoader)
        // Reads fields in exactly the order writeToParcel writes them, so changing either side
        // needs the same change on the other.
        extras = Utility.readNonnullStringMapFromParcel(source)
        // Copied into a HashMap to match the declared type of attributes.
        attributes = Utility.readNonnullStringMapFromParcel(source)?.let { HashMap(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status.name)
        dest.writeParcelable(sourceInfo, flags)
        dest.writeParcelable(targetInfo, flags)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeParcelable(details, flags)
        // Both maps are written as string-to-string maps, which the two read calls in the Parcel
        // constructor expect.
        Utility.writeNonnullStringMapToParcel(dest, extras as Map<String, String>?)
        Utility.writeNonnullStringMapToParcel(dest, attributes as Map<String, String>?)
    }

    /**
     * Named CREATOR so that Android finds it when rebuilding instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ResultPayload> {
        override fun createFromParcel(parcel: Parcel): ResultPayload {
            return ResultPayload(parcel)
        }

        override fun newArray(size: Int): Array<ResultPayload?> {
            return arrayOfNulls(size)
        }
    }


}
