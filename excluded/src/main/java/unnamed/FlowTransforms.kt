/*
 * Builds a flow whose body is a FlowTransformCoroutine over the receiver and the three-argument
 * transform.
 */
package unnamed
import kotlinx.coroutines.flow.flow

object FlowTransforms {
    val NO_VALUE = Any()

    fun ez2.transformFlow(transform: Function3<Any?, Any?, Any?, Any?>): ez2 {
        return flow(FlowTransformCoroutine(this, transform, null))
    }
}
