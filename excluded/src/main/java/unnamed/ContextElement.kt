/*
 * A coroutine context element found under the shared companion Key. Lookup, plus and minusKey
 * defer to the interface defaults, while fold passes the accumulator and this element to
 * FoldOperation.
 */
package unnamed

internal class ContextElement : CoroutineContextElement {

    override val key: ContextKey
        get() = Key

    override fun get(key: CoroutineContextKey): CoroutineContextElement? =
        super.get(key)

    // Folding always uses the fixed FoldOperation.
    override fun fold(initial: Any?): Any? =
        FoldOperation.invoke(initial, this)

    override fun plus(context: CoroutineContextValue): CoroutineContextValue =
        super.plus(context)

    override fun minusKey(key: CoroutineContextKey): CoroutineContextValue =
        super.minusKey(key)

    companion object {
        // There is one key instance, so every ContextElement is found under the same key.
        val Key: ContextKey = ContextKey()
    }
}
