package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlin.coroutines.EmptyCoroutineContext

object FlowDefaults {
    // Default instance; the same flag object fills both flag slots
    val defaultConfig: ArrayWriter = WriterFlag(false).let { flag -> ArrayWriter(WriterKind.STANDARD, flag, flag) }

    /**
     * A Composable that remembers a FlowStateHolder keyed on the receiver
     * and launches two effects for it.
     */
    @Composable
    fun StateSource.rememberFlowState(): FlowStateHolder {
        // Keyed on the receiver, so a different StateSource gets a new holder while recompositions
        // reuse the old one.
        val state: FlowStateHolder = remember(this) { FlowStateHolder(this) }

        // Both effects are launched with the same state and an empty coroutine context.
        CoroutineExceptionReporter.launchEffect(state, FlowStartEffect(EmptyCoroutineContext, state, null))

        CoroutineExceptionReporter.launchEffect(state, FlowEventEffect(EmptyCoroutineContext, state, null))

        return state
    }
}
