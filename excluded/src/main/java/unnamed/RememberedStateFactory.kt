/*
 * Provides a composition local whose state is remembered once per call site with the given policy
 * and is overwritten with the latest value on each recomposition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class RememberedStateFactory<T>(val policy: StatePolicy<T>, defaultFactory: () -> T) :
    CompositionLocalBase<T>(defaultFactory) {
    @Composable
    override fun rememberState(value: T): ValueState<T> =
        remember { mutableStateOf(value, policy) }.apply {
            this.value = value
        }
}
