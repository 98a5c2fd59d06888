/*
 * Acts as a destination predicate that is true when the destination's id is not a key in the
 * controller's backStackMap. Both kind values take the same branch.
 */
package unnamed

import kotlin.jvm.functions.Function1

class DestinationFilter(@JvmField val graph: NavigationController, @JvmField val kind: Int) : AbstractLambda(1),
    Function1<Destination, Boolean> {

    override fun invoke(p1: Destination): Boolean {
        return when (kind) {
            0 -> isNotInBackStack(p1)
            else -> isNotInBackStack(p1)
        }
    }

    fun isNotInBackStack(destination: Destination): Boolean = !graph.backStackMap.containsKey(destination.id)
}
