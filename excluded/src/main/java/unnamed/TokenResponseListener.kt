package unnamed

class TokenResponseListener(val callback: CachedRequestCallback, val accessToken: String) :
    RequestCallback {
    /**
     * On error the cache is left untouched; a success without a JSON body throws
     * IllegalStateException.
     */
    override fun onResponse(response: ApiResponse) {
        val error = response.error
        if (error != null) {
            callback.onFailure(error.exception)
        } else {
            val jsonObject = checkNotNull(response.jsonObject)
            // Cached under the access token before the callback, so a lookup from inside onSuccess
            // already finds it.
            ProfileInfoCache.cache.put(accessToken, jsonObject)
            callback.onSuccess(jsonObject)
        }
    }
}
