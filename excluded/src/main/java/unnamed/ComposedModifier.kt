/*
 * Wraps a factory function as a single context element: fold applies the operation to this element
 * only, while any and then hand off to Utils.
 */
package unnamed

class ComposedModifier(
    val factory: Any.(Any?, Any?) -> Any?
) : InspectorValueInfo(ComposeNodePredicate.inspectorInfo), ContextElement2 {
    override fun <R> fold(initial: R, operation: (R, ContextElement2) -> R): R =
        operation(initial, this)

    override fun any(predicate: Function1<ContextElement2, Boolean>): Boolean =
        Utils.any(this, predicate)

    override fun then(
        next: CombinedContext
    ): CombinedContext = Utils.then(this, next)
}
