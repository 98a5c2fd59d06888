package unnamed

import androidx.paging.LoadState

/** The two idle states: more can be loaded, or the end of pagination was reached. */
object NotLoadingState {
    @JvmField
    val COMPLETE = LoadState.NotLoading(endOfPaginationReached = true)

    @JvmField
    val INCOMPLETE = LoadState.NotLoading(endOfPaginationReached = false)
}
