/*
 * Exposes the given OkHttpClient as the Call.Factory that the CallFactory type carries.
 */
package unnamed

import okhttp3.Call
import okhttp3.OkHttpClient

class OkHttpCallFactory(okHttpClient: OkHttpClient) : CallFactory {
    val callFactory: Call.Factory = okHttpClient
}
