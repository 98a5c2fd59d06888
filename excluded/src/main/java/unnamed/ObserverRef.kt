package unnamed

import androidx.compose.ui.Modifier

/** Reference to an observer node for checking if it is still active. */
class ObserverRef(val observerNode: ObservingNode) : ActiveCheck {
  /**
   * Reads the node's live state on every access, so the result can change between calls.
   */
  override val isActive get() = (observerNode as Modifier.Node).state.active
}
