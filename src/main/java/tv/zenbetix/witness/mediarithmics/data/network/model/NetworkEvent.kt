/*
 * One timestamped, named event within an activity's event list, with optional properties.
 */
package tv.zenbetix.witness.mediarithmics.data.network.model

import com.google.gson.annotations.SerializedName

data class NetworkEvent(
        @SerializedName("\$ts") var timestamp: Long,
        @SerializedName("\$event_name") var eventName: String,
        @SerializedName("\$properties") var properties: NetworkProperty?
)
