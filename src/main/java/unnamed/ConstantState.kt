package unnamed

import androidx.compose.runtime.State

/**
 * A state whose value never changes, so reading it records no snapshot dependency.
 */
class ConstantState<T>(override val value: T) : State<T>
