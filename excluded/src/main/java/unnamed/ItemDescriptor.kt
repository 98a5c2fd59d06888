/*
 * Holds a layout interval's key, span, type and item lambdas, exposing the item as a four-argument
 * function.
 */
package unnamed

class ItemDescriptor(
    override val key: Function1<*, *>?,
    val span: Function2<*, *, *>,
    override val type: Function1<*, *>,
    item: ComposableLambda,
) : LayoutInterval {
    val item: Function4<*, *, *, *> = item
}
