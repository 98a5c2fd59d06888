/*
 * Rebuilds the manager's ad table from the ads_config.json asset. Each top-level key holds either
 * an object, where a registered provider turns providerData into a config, or an array of names,
 * which becomes an AdCascade typed like the config under its first name. Bad entries are logged
 * and skipped, while a JSON or BadAdConfigException failure is logged and ends the load.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import tv.zenbetix.adsmanager.exception.BadAdConfigException
import unnamed.AdsLogger.logError

class AdConfigLoader(
    private val manager: AdsManager,
    private val source: ConfigSource
) {
    suspend fun load() {
        // Cleared up front, so nothing from an earlier load survives, and a failed load keeps only
        // the entries added before the error.
        manager.adsByKey.clear()
        when (val config = source) {
            is SdkConfig3 -> config.javaClass

        }
        val text = manager.context.extractStringFromAssetFile("ads_config.json")
        try {
            val root = JSONObject(text)
            val keys = root.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val block = root[key]
                when (block) {
                    is JSONObject -> {
                        val providerId = block.optString("providerId")
                        val providerImpl = manager.providersByName[providerId]
                        if (providerImpl == null) {
                            logError("adProvider $providerId not found")
                            continue
                        }
                        // getJSONObject throws JSONException when providerData is missing or not
                        // an object, which ends the whole load instead of skipping this key.
                        val providerData = block.getJSONObject("providerData")
                        val adConfig = providerImpl.createProvider(providerData)
                        manager.adsByKey[key] = adConfig
                    }

                    is JSONArray -> {
                        // An array of aliases: the first one names a config that is already loaded
                        val list = (0 until block.length()).map { block[it] as String }
                        val baseKey = list.firstOrNull() ?: continue
                        // The base must already be in the table when this key is reached, so this
                        // depends on the order the keys are iterated.
                        val baseConfig = manager.adsByKey[baseKey]
                        if (baseConfig == null) {
                            logError("$baseKey not found in loadedConfig")
                            continue
                        }
                        manager.adsByKey[key] = AdCascade(baseConfig.configType, key, ArrayList(list))
                    }

                    else -> {
                        logError("unknown tag $block for key $key")
                        continue
                    }
                }
            }
        } catch (t: JSONException) {
            logError("error while parsing the given config $t")
            return
        } catch (t: BadAdConfigException) {
            logError("error while parsing the given config $t")
            return
        }
    }
}
