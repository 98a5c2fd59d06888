/*
 * A lone context element: `fold` applies the operation once to itself, while `combine` and
 * `satisfies` delegate to Utils.
 */
package unnamed

class ModifierContext : ContextElement2 {

    override fun fold(o: Any?, operation: (Any?, ContextElement2) -> Any?): Any? = operation.invoke(o, this)

    override fun combine(other: CombinedContext): CombinedContext = Utils.combine(this, other)

    override fun satisfies(function: (ContextElement2) -> Boolean): Boolean = Utils.satisfies(this, function)

}
