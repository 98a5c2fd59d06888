/*
 * Casts the state to AuthFlowController and collects its screen state flow into an
 * ActivityFlowBlock for the activity.
 */
package unnamed

import com.torvito.android.v4.TorviToActivity

class ActivityStateCollector(private val activity: TorviToActivity, private val state: LoadingState) {
    suspend fun collect() {
        (state as AuthFlowController).screenStateFlow.collect(ActivityFlowBlock(activity, null))
    }
}
