package unnamed

import kotlinx.coroutines.CoroutineScope

/** What an account connector is given to reach the device account, its session and its preferences. */
interface AccountController {
    val scope: CoroutineScope
    val session: AccountSession
    val store: AccountSessionStore
    val preferences: MutableMap<String, String>

    /** The token storage of the account, which keeps each provider's token with its expiry. */
    val expiryTracker: TokenRepository
}
