package unnamed

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the advertising id info off the main thread; any failure gives null, so a later
 * resolve tries again. [continuation] is unused.
 */
class AccountFetch(
    private val context: Context,
    private val continuation: Any?
) : suspend (CoroutineScope) -> AdvertisingIdClient.Info? {
    override suspend fun invoke(scope: CoroutineScope): AdvertisingIdClient.Info? =
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: Exception) {
            null
        }
}
