/*
 * Shared lock object, plus a factory that builds a CompositionInstance, passing the parent first
 * and the applier second.
 */
package unnamed

internal object CompositionFactory {
    val lock = Any()

    fun createComposer(applier: NodeApplier, parent: CompositionScope): CompositionInstance {
        return CompositionInstance(parent, applier)
    }
}
