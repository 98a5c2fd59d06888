/*
 * Serialized form of an app-id pair; on deserialization readResolve replaces it with an
 * AccessTokenAppIdPair built from key and appId.
 */
package unnamed

import java.io.ObjectStreamException
import java.io.Serializable
import com.facebook.appevents.AccessTokenAppIdPair

class AppIdProxy(@JvmField val key: String?, @JvmField val appId: String) : Serializable {

    @Throws(ObjectStreamException::class)
    private fun readResolve(): Any {
        return AccessTokenAppIdPair(key, appId)
    }
}
