package unnamed

/**
 * A [DerivedStateObserver] that increments a counter on each start and decrements it on each done.
 */
class CounterAdjuster(
    private val kind: Int,
    private val target: Any,
) : DerivedStateObserver {
    /**
     * Kind 0 targets ComposerImpl and any other kind ScopeObserver. Each start needs a matching
     * done to restore the depth.
     */
    override fun start(derivedState: DerivedState<*>) {
        when (kind) {
            0 -> (target as ComposerImpl).derivedStateDepth++
            else -> (target as ScopeObserver).derivedStateDepth++
        }
    }

    override fun done(derivedState: DerivedState<*>) {
        when (kind) {
            0 -> (target as ComposerImpl).derivedStateDepth--
            else -> (target as ScopeObserver).derivedStateDepth--
        }
    }
}
