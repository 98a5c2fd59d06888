/*
 * Turns a flow into Compose state. It first reads the UI coroutine context from DefaultsHolder.
 * When the flow is a ShareFlow, the first item in its replay cache seeds the CallbackRunner. The
 * runner's snapshot and its combined load states then become the starting values of two mutable
 * states. refresh copies a new snapshot into state.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.Flow

import kotlin.coroutines.CoroutineContext

class FlowStateHolder(val flow: Flow<*>) {
    val context: CoroutineContext
    val stateSource: CallbackRunner
    val state: ParcelableMutableState
    val uiState: ParcelableMutableState

    init {
        context = DefaultsHolder.uiContext.value as CoroutineContext
        val refresher = RefreshAction(1, this)
        // A replaying flow supplies its latest cached value as the starting data.
        val pagingSource = when (val flow = flow) {
            is ShareFlow -> (flow as ShareFlow).replayCache().firstOrNull() as PagingSnapshot?
            else -> null
        }
        stateSource = CallbackRunner(this, refresher, context, pagingSource)

        state = mutableStateOf(stateSource.snapshot(), SnapshotPolicy.DEFAULT)
        // With no load states yet, the INITIAL defaults fill refresh, prepend and append, and the
        // same object serves as the source states.
        uiState = mutableStateOf(
            stateSource.combinedLoadStates.value as CombinedLoadStates? ?: LoadStateDefaults.INITIAL.run {
                CombinedLoadStates(refresh, prepend, append, this, null)
            },
            SnapshotPolicy.DEFAULT
        )
    }

    companion object {
        val DEFAULT_FLAGS = 0
        init {
            val current = ViewUtils.hook
            // The hook is set only when ViewUtils.hook is null, so an earlier hook is kept.
            ViewUtils.hook = current ?: ViewCompatDefault(1)
        }
        
        @JvmStatic
        fun refresh(holder: FlowStateHolder) {
            // Only state is updated here, and uiState keeps its last value.
            holder.state.setValue(holder.stateSource.snapshot())
        }
    }
}
