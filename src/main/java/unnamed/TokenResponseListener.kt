/*
 * Handles a finished Graph API request for a token. An error goes to onFailure with its exception;
 * otherwise the JSON body is cached under the access token before onSuccess receives it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.ProfileInformationCache
import com.facebook.internal.Utility

class TokenResponseListener(val callback: Utility.GraphMeRequestWithCacheCallback, val accessToken: String) :
    GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        val error = response.error
        if (error != null) {
            callback.onFailure(error.exception)
        } else {
            // A response with neither an error nor a JSON body throws IllegalStateException here,
            // and neither callback runs.
            val jsonObject = checkNotNull(response.jsonObject)
            ProfileInformationCache.putProfileInformation(accessToken, jsonObject)
            callback.onSuccess(jsonObject)
        }
    }
}
