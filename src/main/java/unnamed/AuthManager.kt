package unnamed

import android.accounts.AccountManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The account controller that NetworkModule hands each account connector: the device account of
 * the app (its account type is the app's package name), the session derived from it, the
 * connectors' preferences, and the user repository of the account API.
 */
class AuthManager(val context: Context, val userRepository: UserRepository) : AccountController {
    override val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override val store = AccountSessionStore(AccountManager.get(context), object : AccountConfig {
        override val accountType: String = context.packageName
    })

    /** The session's status is the account store's state, so a sign-in or sign-out made through the store is the session's. */
    override val session = object : AccountSession {
        override val store = this@AuthManager.store
        override val status = store.scope
    }

    /**
     * The account's tokens; an expired one is replaced through the account API's token refresh,
     * with the refresh token stored beside it (none stored: an empty token).
     */
    override val expiryTracker: TokenRepository = object : TokenRepository(store) {
        override suspend fun requestToken(s: String?, accessToken: AccountHolder?): UserToken {
            val refreshToken = accessToken?.value ?: return UserToken(s!!, null, null)
            val response = userRepository.userOperations.refreshJwt(refreshToken).response
            return UserToken(s!!, response?.jwt?.let(::AccessToken), response?.jwtRefresh?.let(::AccountRef))
        }
    }

    /** Kept in the app's "pmc_connectors" shared preferences. */
    override val preferences: MutableMap<String, String> = object : AbstractMutableMap<String, String>() {
        private val prefs = context.getSharedPreferences("pmc_connectors", Context.MODE_PRIVATE)

        override val entries: MutableSet<MutableMap.MutableEntry<String, String>>
            get() = prefs.all.mapNotNull { (key, value) -> (value as? String)?.let { java.util.AbstractMap.SimpleEntry(key, it) } }
                .toMutableSet()

        override fun put(key: String, value: String): String? {
            val old = prefs.getString(key, null)
            prefs.edit().putString(key, value).apply()
            return old
        }

        override fun remove(key: String): String? {
            val old = prefs.all[key] as? String
            prefs.edit().remove(key).apply()
            return old
        }

        override fun clear() {
            prefs.edit().clear().apply()
        }
    }
}
