/*
 * Merges an element into a context after dropping any entry with its key; an emptied context
 * yields the element alone.
 */
package unnamed

object FoldOperation : (ElementContext, Element) -> ElementContext {

    override fun invoke(acc: ElementContext, element: Element): ElementContext {
        val removed = acc.minusKey(element.key)
        return if (removed === EmptyContext.instance) element else CombinedContext(element, removed)
    }
}
