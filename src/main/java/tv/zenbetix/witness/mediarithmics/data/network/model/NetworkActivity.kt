/*
 * Gson serializes this as the body of one activity post. Keys starting with a dollar sign come
 * from SerializedName, with the backslash escaping Kotlin string templates. isConnected,
 * accountType and isPremium carry no annotation, so they go out under their property names.
 */
package tv.zenbetix.witness.mediarithmics.data.network.model

import com.google.gson.annotations.SerializedName

data class NetworkActivity(
        @SerializedName("\$ts") var timestamp: Long,
        @SerializedName("\$type") var type: String,
        @SerializedName("\$app_id") var appId: String,
        @SerializedName("\$device") var device: String,
        @SerializedName("\$user_agent_id") var userAgent: String,
        @SerializedName("\$session_status") var sessionStatus: String?,
        @SerializedName("\$location") var location: NetworkLocation?,
        @SerializedName("\$email_hash") var emailHash: NetworkEmail?,
        var isConnected: Boolean,
        var accountType: String?,
        var isPremium: Boolean,
        @SerializedName("\$events") var events: List<NetworkEvent>?
)
