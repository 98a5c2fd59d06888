/*
 * Coroutine context element carrying one enabled flag, identified by the shared KEY in the
 * companion; fold applies FoldOperation to the accumulator and this element, while get, minusKey
 * and plus defer to the interface defaults.
 */
package unnamed

class BooleanContextElement(val enabled: Boolean) : CoroutineContextElement {

    override fun fold(initial: Any?): Any? {
        val operation = FoldOperation
        return operation.invoke(initial, this)
    }

    override fun get(key: CoroutineContextKey): CoroutineContextElement? {
        return super.get(key)
    }

    override fun getKey(): ContextKey {
        return KEY
    }

    override fun minusKey(key: CoroutineContextKey): ExecutionContext {
        return super.minusKey(key)
    }

    override fun plus(context: ExecutionContext): ExecutionContext {
        return super.plus(context)
    }

    companion object {
        @JvmField
        val KEY = ContextKey()
    }
}
