/*
 * Abstract composition scope: subclasses supply the count, active flag, effect coroutine context
 * and the attach and detach handling, while the compose, recompose, start and stop hooks do
 * nothing and features default to an empty map.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

abstract class CompositionScope {

    abstract val count: Int
    abstract val isActive: Boolean
    abstract val effectContext: CoroutineContext

    abstract fun setFlags(flags: Set<Any?>)

    open fun getFeatures(): ScopeMap = CompositionScopeDefaults.empty

    open fun onCompose(composer: UiComposerImpl) {
    }

    open fun onRecompose(composer: UiComposer) {
    }

    open fun onStart() {
    }
    open fun onStop() {
    }

    abstract fun onDetach(parent: CompositionHandle)

    abstract fun attach(parent: CompositionHandle, content: ContentLambda)

    abstract fun onAttach(parent: CompositionHandle)

    abstract fun detach(parent: CompositionHandle)
}
