package unnamed

object FlowTransforms {
    /**
     * A fresh object, equal only to itself, so no emitted value matches it.
     */
    val NO_VALUE = Any()

    fun ez2.transformFlow(transform: Function3<Any?, Any?, Any?, Any?>): ez2 {
        return QueryFactory.createFlow(FlowTransformCoroutine(this, transform, null))
    }
}
