/*
 * Runs a REFRESH load for a paging source taken from the refresh state and stores whether it
 * succeeded in the result holder.
 */
package unnamed

import androidx.paging.LoadType

class RefreshPagerContinuation(
    private val refreshState: ai7,
    private val resultHolder: sf7
) : suspend () -> Unit {

    override suspend fun invoke() {
        val state = refreshState
        // Returns early, leaving the holder unchanged, when no wm6 source is available.
        val pagingSource = state.c.K(um6.f) as wm6? ?: return
        val holder = resultHolder
        val result = rpa.g(state.b, LoadType.REFRESH, pagingSource) as rh7
        val succeeded: Boolean = when (result) {
            is qh7 -> state.c.K(xh7(result, 0)) as Boolean
            is ph7 -> state.c.K(xh7(result, 1)) as Boolean
            else -> throw NoWhenBranchMatchedException()
        }
        holder.a = succeeded
    }
}
