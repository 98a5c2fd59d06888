package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The account store a connector signs out of, and the session state it publishes. */
interface AccountSession {
    val store: AccountSessionStore
    val status: MutableStateFlow<SessionState>
}
