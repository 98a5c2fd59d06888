package unnamed

import androidx.paging.LoadState
import androidx.paging.LoadType

/**
 * Tracks pending load requests and the state of each [LoadType].
 */
class LoadStateTracker {
    var started = false
    /**
     * Both arrays are indexed by LoadType.ordinal, so they grow automatically with LoadType.
     */
    val loadStates: Array<BlockState> =
        // Note: one state per each [LoadType]
        Array(LoadType.values().size) { BlockState.UNBLOCKED }

    val remoteStates: Array<RemoteState?> =
        // Note: one state per each [LoadType]
        arrayOfNulls<RemoteState>(LoadType.values().size)

    val pendingRequests = ArrayDeque<PendingRequest>()

    /**
     * Remove any pending request of type [loadType].
     */
    fun removeRequests(loadType: LoadType) {
        // This removes every matching request, not only the first.
        pendingRequests.removeAll { it.loadType == loadType }
    }

    /**
     * Return the [StateResult] from a [LoadType].
     */
    fun getState(loadType: LoadType): StateResult {
        val requestState = loadStates[loadType.ordinal]
        // A pending request reports loading unless a refresh is required
        val isPending =
            pendingRequests.any { it.loadType == loadType } &&
                requestState != BlockState.REQUIRES_REFRESH
        val remoteState: RemoteState? = remoteStates[loadType.ordinal]
        // Priority order is: pending request, then remote state, then request state. A blocked
        // REFRESH still reports INCOMPLETE, while any other blocked type reports COMPLETE.
        return when {
            isPending -> LoadState.Loading
            remoteState != null -> remoteState
            else ->
                when (requestState) {
                    BlockState.UNBLOCKED -> NotLoadingState.INCOMPLETE
                    BlockState.REQUIRES_REFRESH -> NotLoadingState.INCOMPLETE
                    else -> when (loadType) {
                        LoadType.REFRESH -> NotLoadingState.INCOMPLETE
                        else -> NotLoadingState.COMPLETE
                    }
                }
        }
    }

    /**
     * Return the first non-refresh [LoadRequest] whose load type is unblocked.
     */
    fun getNextUnblockedRequest(): Pair<LoadType, LoadState>? {
        // REFRESH requests are never returned here. The first match in queue order wins.
        val pendingRequest = pendingRequests.firstOrNull {
            when (val loadType = it.loadType) {
                LoadType.REFRESH -> false
                else -> {
                    loadStates[loadType.ordinal] == BlockState.UNBLOCKED
                }
            }
        }
        return pendingRequest?.let { Pair(it.loadType, it.state) }
    }

    /**
     * Sets the state of [loadType].
     */
    fun setLoadState(loadType: LoadType, state: BlockState) {
        loadStates[loadType.ordinal] = state
    }

    /**
     * Sets the remote state of [loadType].
     */
    fun setRemoteState(loadType: LoadType, state: RemoteState?) {
        // Passing null clears the remote state, so getState falls back to the request state.
        remoteStates[loadType.ordinal] = state
    }
}
