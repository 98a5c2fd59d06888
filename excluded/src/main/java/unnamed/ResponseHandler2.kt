/*
 * Handles a request response in a way picked by kind, casting target to the type that branch
 * needs, so a mismatched target throws ClassCastException. Kind 0 copies token fields from the
 * JSON body into target. The counting branches increment CounterBase per id only when the response
 * has no error and its JSON has success true.
 */
package unnamed

import org.json.JSONException

class ResponseHandler2(val kind: Int, val target: Any) : ResponseCallback {
    override fun onResponse(response: RequestResponse) {
        when (kind) {
            0 -> {
                val refreshResult = target as XmlParseRequest
                // A response without a JSON body leaves target untouched; missing fields get the
                // opt defaults, and graph_domain falls back to null.
                response.jsonObject?.apply {
                    refreshResult.accessToken = optString("access_token")
                    refreshResult.expiresAt = optInt("expires_at")
                    refreshResult.expiresIn = optInt("expires_in")
                    refreshResult.dataAccessExpirationTime = optLong("data_access_expiration_time")
                    refreshResult.graphDomain = optString("graph_domain", null)
                }
            }
            2 -> requireNull(target)
            3 -> {
                val instrumentData = target as RecentSearch
                try {
                    if (response.error == null) {
                        if ((response.jsonObject?.getBoolean("success") == true)) {
                            CounterBase.increment(instrumentData.id)
                        }
                    }
                } catch (e: JSONException) {
                }
            }
            else -> {
                // Every kind other than 0, 2 and 3, including 1, lands here, so target must be a
                // list of ValidReport.
                val validReports = target as ArrayList<*>
                try {
                    if (response.error == null) {
                        if ((response.jsonObject?.getBoolean("success") == true)) {
                            val iterator = validReports.iterator()
                            while (iterator.hasNext()) {
                                CounterBase.increment(((iterator.next()) as ValidReport).id)
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }
    }
}
