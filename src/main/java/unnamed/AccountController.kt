package unnamed

import kotlinx.coroutines.CoroutineScope

/** What an account connector is given to reach the device account, its session and its preferences. */
interface AccountController {
    val scope: CoroutineScope
    val session: AccountSession
    val store: AccountSessionStore
    val preferences: MutableMap<String, String>
}
