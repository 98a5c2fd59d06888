/*
 * A Compose modifier node that replaces its child's parent data with the node itself, which
 * carries a mutable value.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.node.ParentDataModifierNode

import androidx.compose.ui.Modifier

class ValueHolder : Modifier.Node(), ParentDataModifierNode, LayoutTagged {
    var value: Any? = null

    override fun Density.modifyParentData(parentData: Any?): Any? {
        return this@ValueHolder
    }
}
