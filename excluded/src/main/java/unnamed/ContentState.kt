/*
 * Holds a value together with its composable content, a marked flag, an optional pending state and
 * a Compose-observed visibility flag.
 */
package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ContentState<T>(
    var value: T,
    content: ComposableContent
) {
    var marked = false

    var content: Function2<*, *, *> = content

    var visible by mutableStateOf(true)

    var pending: PendingState? = null
}
