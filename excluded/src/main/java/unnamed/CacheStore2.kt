/*
 * Keeps a lazily created normalized cache and publishes the sets of record keys that writes
 * change. resolveAndCache runs its work through the lock object's runLocked, gets back a map of
 * records and a set of changed keys, and emits those keys only when asked to save. loadRecordKeys
 * calls it with saving off and returns only the keys. removeChangesFor also goes through
 * runLocked, with a UUID.
 */
package unnamed
import com.apollographql.apollo3.api.Operation

import java.util.UUID
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.apollographql.apollo3.api.CustomScalarAdapters

internal class CacheStore2(normalizedCacheFactory: NormalizedCacheFactory, cacheKeyGenerator: CacheKeyGenerator, cacheResolver: CacheResolver) {
    private val cacheKeyGenerator: CacheKeyGenerator
    val cacheResolver: CacheResolver
    private val changedKeysFlow: MutableSharedFlow<Set<String>>
    val lazyNormalizedCache: Lazy<*>
    private val mutex: CacheLock

    init {
        this.cacheKeyGenerator = cacheKeyGenerator
        this.cacheResolver = cacheResolver
        // With no replay and ten extra buffer slots that drop the oldest entry, emit never
        // suspends. A subscriber that starts late misses earlier sets, and a slow one loses the
        // oldest once more than ten are waiting.
        changedKeysFlow = MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        lazyNormalizedCache = lazy(
            LazyInitializer(
                11,
                normalizedCacheFactory
            )
        )
        mutex = CacheLock()
    }

    /**
     * Emits a set of keys that were changed, unless it is empty.
     */
    suspend fun emitChangedKeys(changedKeys: Set<String>) {
        if (!changedKeys.isEmpty()) {
            this.changedKeysFlow.emit(changedKeys)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun removeChangesFor(uuid: UUID): Set<String> {
        return mutex.runLocked(LockedAction(18, this, uuid)) as Set<String>
    }

    suspend fun loadRecordKeys(customScalarAdapters: CustomScalarAdapters, operation: GraphOperation, data: Operation.Data, executionContext: CacheHeaders): Set<String> {
        return resolveAndCache(customScalarAdapters, operation, data, executionContext, false).second
    }

    suspend fun resolveAndCache(customScalarAdapters: CustomScalarAdapters, operation: GraphOperation, data: Operation.Data, executionContext: CacheHeaders, shouldSaveRecords: Boolean): Pair<Set<Record>, Set<String>> {
        val (records, changedKeys) = mutex.runLocked(
            ParutionSink(
                data,
                operation,
                customScalarAdapters,
                this,
                executionContext,
                0
            )
        ) as Pair<Map<String, Record>, Set<String>>
        // Only a saving call notifies subscribers, so loadRecordKeys, which passes false, never
        // emits.
        if (shouldSaveRecords) {
            emitChangedKeys(changedKeys)
        }
        // The map's keys are dropped and only its record values are returned, as a set.
        return Pair(records.values.toSet(), changedKeys)
    }
}
