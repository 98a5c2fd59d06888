package unnamed

import androidx.paging.LoadState
import androidx.paging.LoadType

/** A queued load of [loadType], kept with the state it was requested in. */
class PendingRequest(
    val loadType: LoadType,
    var state: LoadState,
)
