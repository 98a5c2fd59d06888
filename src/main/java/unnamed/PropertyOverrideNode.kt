package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.SemanticsModifierNode as ConfigurableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as NodeScope

/**
 * Node whose active and properties can change after creation while locked stays fixed.
 */
class PropertyOverrideNode(
    var active: Boolean,
    val locked: Boolean,
    var properties: NodeScope.() -> Unit
) : Modifier.Node(), ConfigurableNode {
    override val shouldMergeDescendantSemantics: Boolean
        get() = active

    /**
     * Applies the stored properties lambda with NodeScope as receiver.
     */
    override fun NodeScope.applySemantics() {
        properties()
    }

    override val shouldClearDescendantSemantics: Boolean
        get() = locked
}
