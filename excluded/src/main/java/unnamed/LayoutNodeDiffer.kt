/*
 * Compares an element of the before vector with one of the after vector, both indexed relative to
 * offset.
 */
package unnamed

import androidx.compose.ui.Modifier

class LayoutNodeDiffer(val owner: LayoutNodeChain, var node: Modifier.Node, var offset: Int, var before: ElementVector, var after: ElementVector, var changed: Boolean) {

    /**
     * True when the comparison call returns nonzero. Each index is shifted by offset, so with
     * offset 2 index 0 reads slot 2.
     */
    fun areNodesEqual(beforeIndex: Int, afterIndex: Int): Boolean {
        val beforeElement = before.content[beforeIndex + offset] as ContextElement2
        val afterElement = after.content[afterIndex + offset] as ContextElement2
        return androidx.compose.ui.node.b.a(beforeElement, afterElement) != 0
    }
}
