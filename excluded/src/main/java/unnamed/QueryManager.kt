/*
 * Wires a local and a remote cache store into a sync engine and a scheduler that share one
 * dispatcher, and hands out views bound to itself for queries and mutations.
 */
package unnamed

import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class QueryManager(
    localStore: PrimaryCacheStore,
    val authCredentials: AuthCredentials,
    val remoteStore: CacheStore,
    pendingWrites: ArrayList<*>,
    val scope: QueryScope,
    val connectivityStateFlow: ConnectivityMonitor,
) : Closeable {
    /**
     * Re-exposes the PrimaryCacheStore parameter under the wider CacheStore type.
     */
    val localStore: CacheStore = localStore
    /**
     * Not a copy: later changes to the caller's ArrayList show through.
     */
    val pendingWrites: List<*> = pendingWrites
    /**
     * Its scope is cancelled in close.
     */
    val scheduler = DispatcherScopeContext(DispatcherHolder.dispatcher, CoroutineScope(DispatcherHolder.dispatcher))
    /**
     * Inside this initializer, localStore is the PrimaryCacheStore constructor parameter, not the
     * CacheStore property.
     */
    val syncEngine =
        SyncEngine(localStore, remoteStore, DispatcherHolder.dispatcher)


    fun createNewQueryView(query: QueryRequest): OperationView {
        // Each call builds a new view; none is cached.
        return OperationView(this, query)
    }

    fun createNewMutationView(mutation: MutationRequest): OperationView {
        return OperationView(this, mutation)
    }

    /**
     * The scheduler's scope is cancelled before either store is disposed.
     */
    override fun close() {
        scheduler.coroutineScope.cancel(null)
        localStore.dispose()
        remoteStore.dispose()
    }
}
