/*
 * Modifier node whose apply runs the given block on its NodeScope; it never asks for invalidation
 * and never acts as a layout anchor.
 */
package unnamed

import androidx.compose.ui.Modifier

class FunctionCallbackModifier(val block: (NodeScope) -> Unit) : Modifier.Node(), ConfigurableNode {

    override fun NodeScope.apply() {
        block(this)
    }

    override fun getShouldInvalidate(): Boolean {
        return false
    }

    override fun isLayoutAnchor(): Boolean {
        return false
    }
}
