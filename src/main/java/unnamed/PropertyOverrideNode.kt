/*
 * Compose semantics node that applies the properties lambda to its layout node, merges descendant
 * semantics into itself while active is true and clears descendant semantics when locked is true.
 * Because active and properties are vars, an owner can update the node in place.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class PropertyOverrideNode(
    var active: Boolean,
    val locked: Boolean,
    var properties: SemanticsPropertyReceiver.() -> Unit
) : Modifier.Node(), SemanticsModifierNode {
    override val shouldMergeDescendantSemantics: Boolean
        get() = active

    /**
     * Applies the stored properties lambda with SemanticsPropertyReceiver as receiver.
     */
    override fun SemanticsPropertyReceiver.applySemantics() {
        properties()
    }

    override val shouldClearDescendantSemantics: Boolean
        get() = locked
}
