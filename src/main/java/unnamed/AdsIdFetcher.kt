/*
 * Reads the device advertising ID through Google Play services' AdvertisingIdClient. It returns
 * null instead of throwing on any exception, and logs the exception only when
 * AdsLogger.debugEnabled is set.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdsIdFetcher(private val context: Context) {
    fun fetch(): kotlin.String? {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            return adInfo.id
        } catch (e: Exception) {
            if (AdsLogger.debugEnabled) {
                Log.e("AdsManager", "fetchAdsId error ", e)
            }

            return null
        }
    }
}
