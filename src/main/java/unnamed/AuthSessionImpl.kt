package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * An account connector's session as ConnectorRegistry reads it: the storage of its tokens and its
 * live session state (the connectors' base, ActivityTracker, holds both).
 */
interface AuthSessionImpl {
    val connectorStorage: TokenRepository

    val activeState: StateFlow<SessionState>
}
