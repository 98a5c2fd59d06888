/*
 * Nests a zip code inside the activity's location object.
 */
package tv.zenbetix.witness.mediarithmics.data.network.model

import com.google.gson.annotations.SerializedName

data class NetworkLocation(
        @SerializedName("\$zip_code") var zipCode: String?
)
