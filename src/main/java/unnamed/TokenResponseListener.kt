@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.facebook.GraphRequest.Callback as RequestCallback
import com.facebook.GraphResponse as ApiResponse
import com.facebook.internal.ProfileInformationCache
import com.facebook.internal.Utility.GraphMeRequestWithCacheCallback as CachedRequestCallback

class TokenResponseListener(val callback: CachedRequestCallback, val accessToken: String) :
    RequestCallback {
    /**
     * On error the cache is left untouched; a success without a JSON body throws
     * IllegalStateException.
     */
    override fun onCompleted(response: ApiResponse) {
        val error = response.error
        if (error != null) {
            callback.onFailure(error.exception)
        } else {
            val jsonObject = checkNotNull(response.jsonObject)
            // Cached under the access token before the callback, so a lookup from inside onSuccess
            // already finds it.
            ProfileInformationCache.putProfileInformation(accessToken, jsonObject)
            callback.onSuccess(jsonObject)
        }
    }
}
