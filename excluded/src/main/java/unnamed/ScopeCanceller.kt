/*
 * Adapts a ManagedCoroutineScope to ScopeListener: the start and stop callbacks each run
 * CancelBlock(2) in that scope through runInScope, and destroy does nothing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScopeCanceller(coroutineScope: ManagedCoroutineScope) : ScopeListener {
    val coroutineScope: CoroutineScope = coroutineScope

    override fun cancelOnStart() {
        runInScope(coroutineScope, CancelBlock(2))
    }

    override fun cancelOnStop() {
        runInScope(coroutineScope, CancelBlock(2))
    }

    override fun onDestroy() {}
}
