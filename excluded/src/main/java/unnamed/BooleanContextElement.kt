package unnamed

class BooleanContextElement(val enabled: Boolean) : CoroutineContextElement {

    /**
     * Folding delegates to the shared fold operation with this element as the item.
     */
    override fun fold(initial: Any?): Any? {
        val operation = FoldOperation.INSTANCE
        return operation.invoke(initial, this)
    }

    override fun get(key: CoroutineContextKey): CoroutineContextElement? {
        return ViewModelScopes.getElement(this, key)
    }

    override fun getKey(): ContextKey {
        return KEY
    }

    /**
     * Removing the key gives back a context without this element, or this element when the key
     * does not match.
     */
    override fun minusKey(key: CoroutineContextKey): ExecutionContext {
        return ViewModelScopes.minusElementKey(this, key)
    }

    override fun plus(context: ExecutionContext): ExecutionContext {
        return ArrayUtils.plusContext(this, context)
    }

    companion object {
        @JvmField
        val KEY = ContextKey()
    }
}
