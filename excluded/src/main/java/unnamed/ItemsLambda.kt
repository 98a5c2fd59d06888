/*
 * Renders the list item at index from state.state.value through ComponentFactory.render with
 * itemContent, unless the composer can skip this group.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class ItemsLambda(
  private val state: FlowStateHolder,
  private val itemContent: (Any?) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  override fun invoke(
    `$this$items`: LazyItemScope,
    index: Int,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    var `$dirty` = `$changed`
    // When bits 4 to 6 of changed are all zero, the composer is asked whether index changed, and
    // dirty gets 0b00100000 if it did or 0b00010000 if not.
    if (`$changed` and 0b01110000 == 0) `$dirty` = `$dirty` or if (`$composer`.changed(index))
        0b00100000 else 0b00010000
    // Skips only while composer.skipping and the masked bits equal 0b10010000. For example,
    // changed 0b10010000 can skip, while changed 0 gives dirty 0b00010000 or 0b00100000 and always
    // renders.
    if (`$dirty` and 0b1011010001 != 0b10010000 || !`$composer`.skipping) {
      state.stateSource.get(index)
      val item: Any = state.state.value.get(index)
      ComponentFactory.render(item, itemContent, `$composer`, 8, 0)
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
