/*
 * Chains one context element onto the rest of the context to its left, so lookups, key removal and
 * folds walk the chain from the newest element outward.
 */
package unnamed

class ContextPair(
    @JvmField val element: CoroutineContextElement,
    @JvmField val left: CoroutineContextValue
) : CoroutineContextValue {

    override fun minusKey(key: CoroutineContextKey): CoroutineContextValue {
        val element = this.element
        if (element.get(key) != null) {
            return this.left
        }
        val left = this.left
        val newLeft = left.minusKey(key)
        // Reuses this pair when nothing was removed further left, and drops the pair wrapper when
        // only this element survives.
        return if (newLeft === left) this else if (newLeft === EmptyContext) element else ContextPair(element, newLeft)
    }

    override fun fold(initial: Any?): Any? {
        // The left side folds first, so this element is applied last.
        return ContextFoldOperation.invoke(left.fold(initial), element)
    }

    override fun plus(context: CoroutineContextValue): CoroutineContextValue {
        return ContextUtils.combine(this, context)
    }

    override fun get(key: CoroutineContextKey): CoroutineContextElement? {
        var current = this
        while (true) {
            val found = current.element.get(key)
            if (found != null) {
                return found
            }
            val next = current.left
            if (next !is ContextPair) {
                return next.get(key)
            }
            current = next
        }
    }
}
