/*
 * Captures a semantics node's unmerged configuration. At construction it also records the ids of
 * the children returned by getChildrenWithFilter that are also keys of currentSemanticsNodes, and
 * later changes to the map are not reflected.
 */
package unnamed
import androidx.compose.ui.semantics.SemanticsConfiguration

class SemanticsNodeHolder(
    val semanticsNode: SemanticsNode,
    currentSemanticsNodes: Map<Int, SemanticsNode>
) {

    val config: SemanticsConfiguration = semanticsNode.unmergedConfig
    val descendantIds = mutableSetOf<Int>()

    init {
        val children = semanticsNode.getChildrenWithFilter(false, true)

        children.forEach {
            if(currentSemanticsNodes.containsKey(it.semanticsId))
                descendantIds.add(it.semanticsId)
        }
    }


}
