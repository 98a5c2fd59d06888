package unnamed

import android.content.Context
import org.json.JSONObject

/** An ad network the ads manager starts, switches on and off, and builds ad configs with. */
interface AdProvider {
    /** The key under which the remote ads config names this network. */
    val name: String

    var enabled: Boolean

    fun initialize(
        context: Context,
        debugEnabled: Boolean,
        allowLocation: Boolean,
        userConsent: ConsentStatus,
        geolocConsentState: ConsentStatus,
    )

    fun createProvider(config: JSONObject): AdConfig2
}
