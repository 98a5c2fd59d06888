package unnamed

import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * One set of remote config values: the key-value configs, when they were fetched, the A/B testing
 * experiments and the personalization metadata that came with them.
 */
class ConfigContainer private constructor(
    @JvmField val configs: JSONObject,
    @JvmField val fetchTime: Date,
    @JvmField val abtExperiments: JSONArray,
    @JvmField val personalizationMetadata: JSONObject,
) {

    class Builder {
        var configs: JSONObject = JSONObject()
        // Defaults carry the epoch as fetch time, so they never count as a fresh fetch.
        var fetchTime: Date = Date(0L)
        var abtExperiments: JSONArray = JSONArray()
        var personalizationMetadata: JSONObject = JSONObject()

        fun build(): ConfigContainer = ConfigContainer(configs, fetchTime, abtExperiments, personalizationMetadata)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
