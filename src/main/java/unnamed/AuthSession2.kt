package unnamed

import kotlinx.coroutines.flow.StateFlow

/** One account connector of the account SDK, as the main screen reads it (ServiceHolder.providers). */
interface AuthSession2 {
    /** The connector's session, as AccountSessionStore derives it from the device account. */
    val userState: StateFlow<SessionState>

    /** What builds the connector's button on the sign-in screens. */
    fun connectorFactory(): PresenterFactory
}
