package unnamed

import kotlinx.coroutines.CoroutineScope

/** Ties a connector's callbacks to the account scope they run in; [mode] picks the callback role. */
class ConnectorCallback(
    @JvmField val mode: Int,
    @JvmField val scope: CoroutineScope,
    @JvmField val owner: Any,
)
