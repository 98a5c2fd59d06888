/*
 * Nests an email hash inside its own JSON object.
 */
package tv.zenbetix.witness.mediarithmics.data.network.model

import com.google.gson.annotations.SerializedName

data class NetworkEmail(
        @SerializedName("\$hash") var hash: String?
)
