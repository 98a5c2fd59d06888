/*
 * Caches advertising id info behind a mutex, so concurrent callers wait for one fetch on the IO
 * dispatcher and then reuse its result while the id stays non-blank.
 */
package unnamed

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex

class AccountResolver {
    var account: AdvertisingIdClient.Info? = null
    private val mutex = Mutex()

    suspend fun resolveAccount(context: Context): AdvertisingIdClient.Info? {
        mutex.lock()
        try {
            val cached = account
            // Fetch again when nothing is cached or the cached id is blank.
            if (cached == null || cached.id.isNullOrBlank()) {
                account = CoroutineLauncher.withContext(Dispatchers.IO, AccountFetch(context, null)) as AdvertisingIdClient.Info?
            }
            return account
        } finally {
            // Unlocking in finally means a failing fetch cannot leave the mutex locked.
            mutex.unlock()
        }
    }
}
