/*
 * Maps an integer kind to one fixed behaviour of invoke: returning Unit or false, reading one edge
 * of a node's bounds, testing a LayoutNode's semantics or node set, reading the top or bottom of a
 * pair's first NodeBounds, formatting a value, or verifying it. invoke dispatches by kind to three
 * helpers, and each helper's else branch serves its last kind. The companion holds one shared
 * instance for each kind from 0 to 16.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode

class ComposeNodePredicate(private val kind: Int) : AbstractLambda(1), Function1<Any, Any?> {

    /**
     * Kind 10 needs only descendant merging, and kind 11 checks the node set. Kind 14, and any
     * unlisted kind, also needs SemanticsKeys.requiredKey. A null collapsedSemantics gives false.
     */
    fun testNode(node: LayoutNode): Boolean = when (kind) {
        10 -> {
            val semantics = node.collapsedSemantics
            semantics != null && semantics.isMergingSemanticsOfDescendants
        }
        11 -> node.nodes.has(8)
        else -> {
            val semantics = node.collapsedSemantics
            semantics != null && semantics.isMergingSemanticsOfDescendants &&
                semantics.contains(SemanticsKeys.requiredKey)
        }
    }

    /**
     * Kinds 2 to 5 read right, top, bottom and left; kinds 6 to 9 read left, top, bottom and
     * right. Kind 9 arrives through else, so kinds 3 and 7 both return bounds().top.
     */
    fun boundsValue(node: BoundedNode): Float = when (kind) {
        2 -> node.bounds().right
        3 -> node.bounds().top
        4 -> node.bounds().bottom
        5 -> node.bounds().left
        6 -> node.bounds().left
        7 -> node.bounds().top
        8 -> node.bounds().bottom
        else -> node.bounds().right
    }

    /**
     * Kind 12 gives the first element's top; kind 13, or any other kind, gives its bottom.
     */
    fun pairValue(pair: Pair<NodeBounds, *>): Float = when (kind) {
        12 -> pair.first.top
        else -> pair.first.bottom
    }

    /**
     * A cast throws ClassCastException when the argument's type does not match its kind; kinds 0
     * and 1 ignore the argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any): Any? = when (kind) {
        0 -> Unit
        1 -> false
        2 -> boundsValue(o as BoundedNode)
        3 -> boundsValue(o as BoundedNode)
        4 -> boundsValue(o as BoundedNode)
        5 -> boundsValue(o as BoundedNode)
        6 -> boundsValue(o as BoundedNode)
        7 -> boundsValue(o as BoundedNode)
        8 -> boundsValue(o as BoundedNode)
        9 -> boundsValue(o as BoundedNode)
        10 -> testNode(o as LayoutNode)
        11 -> testNode(o as LayoutNode)
        12 -> pairValue(o as Pair<NodeBounds, *>)
        13 -> pairValue(o as Pair<NodeBounds, *>)
        14 -> testNode(o as LayoutNode)
        15 -> ValueFormats.format(o)
        else -> {
            // Kind 16 and any higher kind verify the argument and then return Unit.
            CastChecks.verify(o)
            Unit
        }
    }

    companion object {
        @JvmField val ignoreConfiguration = ComposeNodePredicate(0)
        @JvmField val alwaysFalse = ComposeNodePredicate(1)
        @JvmField val rtlRight = ComposeNodePredicate(2)
        @JvmField val rtlTop = ComposeNodePredicate(3)
        @JvmField val rtlBottom = ComposeNodePredicate(4)
        @JvmField val rtlLeft = ComposeNodePredicate(5)
        @JvmField val ltrLeft = ComposeNodePredicate(6)
        @JvmField val ltrTop = ComposeNodePredicate(7)
        @JvmField val ltrBottom = ComposeNodePredicate(8)
        @JvmField val ltrRight = ComposeNodePredicate(9)
        @JvmField val mergesDescendants = ComposeNodePredicate(10)
        @JvmField val hasSemantics = ComposeNodePredicate(11)
        @JvmField val pairTop = ComposeNodePredicate(12)
        @JvmField val pairBottom = ComposeNodePredicate(13)
        @JvmField val mergesWithRequiredKey = ComposeNodePredicate(14)
        @JvmField val formatValue = ComposeNodePredicate(15)
        @JvmField val verifyReceiver = ComposeNodePredicate(16)
    }
}
