/*
 * A two-argument function object whose behaviour is chosen by opcode. Each shared instance in the
 * companion casts the receiver to la1 and the value to one expected type, then hands it to the
 * matching member of androidx.compose.ui.node.a. Any opcode outside 0 to 5, including 6, takes the
 * else branch.
 */
package unnamed

class NodeSetterLambda(
    val opcode: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Any, Any, Unit> {
    companion object {
        val noOpNodeBlock: NodeSetterLambda = NodeSetterLambda(0)
        val setOwnerBlock: NodeSetterLambda = NodeSetterLambda(1)
        val setDensityBlock: NodeSetterLambda = NodeSetterLambda(2)
        val setLayoutDirectionBlock: NodeSetterLambda = NodeSetterLambda(3)
        val setSemanticsBlock: NodeSetterLambda = NodeSetterLambda(4)
        val setCompositionLocalsBlock: NodeSetterLambda = NodeSetterLambda(5)
        val setMeasurePolicyBlock: NodeSetterLambda = NodeSetterLambda(6)
    }

    /**
     * The casts throw ClassCastException if the receiver or value is not of the type the opcode
     * expects, so each instance must only be paired with values of that type.
     */
    override fun invoke(receiver: Any, value: Any) {
        when (opcode) {
            0 -> {
                val node = receiver as la1
                val number: Number = value as Number
                number.toInt()
            }

            1 -> {
                val node = receiver as la1
                val density: v02 = value as v02
                (node as androidx.compose.ui.node.a).R(density)
            }

            2 -> {
                val node = receiver as la1
                val modifier: ud4 = value as ud4

                val layoutNode = node as androidx.compose.ui.node.a

                // Reference comparison: the same object again skips all work. A new value is
                // stored first, then y() runs, then w() on the parent when q() returns one, then
                // x().
                if (layoutNode.r !== modifier) {
                    layoutNode.r = modifier
                    layoutNode.y()
                    val parent = layoutNode.q()
                    if (parent != null) {
                        parent.w()
                    }

                    layoutNode.x()
                }
            }

            3 -> {
                val node = receiver as la1
                val newValue: rz4 = value as rz4
                (node as androidx.compose.ui.node.a).T(newValue)
            }

            4 -> {
                val node = receiver as la1
                val newValue: pk5 = value as pk5
                (node as androidx.compose.ui.node.a).U(newValue)
            }

            5 -> {
                val node = receiver as la1
                val newValue: fc1 = value as fc1
                (node as androidx.compose.ui.node.a).Q(newValue)
            }

            else -> {
                val node = receiver as la1
                val newValue: rm9 = value as rm9
                (node as androidx.compose.ui.node.a).V(newValue)
            }
        }
    }
}
