/*
 * Holds event properties serialized under plain snake_case keys with no dollar prefix.
 */
package tv.zenbetix.witness.mediarithmics.data.network.model

import com.google.gson.annotations.SerializedName

data class NetworkProperty(
        @SerializedName("screen_name") var screenName: String?,
        @SerializedName("screen_title") var screenTitle: String?,
        @SerializedName("event_action") var eventAction: String?,
        @SerializedName("event_category") var eventCategory: String?,
        @SerializedName("event_label") var eventLabel: String?
) {
    /**
     * Used for screen views: it sets only the screen fields and leaves the action, category and
     * label null.
     */
    constructor(screenName: String?, screenTitle: String?) : this(screenName, screenTitle, null, null, null)
}
