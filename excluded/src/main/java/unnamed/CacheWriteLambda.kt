/*
 * A no-argument function whose behaviour is chosen by stateIndex. Values 0 to 2 run a side effect
 * in invoke2 and return Unit: 0 restarts an infinite animation, 1 temporarily swaps a composer's
 * changes, reader and node counts, and 2 runs a one-item work chain. Any other value reads an
 * operation's data from a normalized cache. It walks records level by level from the root key,
 * merges and resolves each record's fields, and stores each record's field map under its path. It
 * then resolves references from the root path and builds the operation's data. The four untyped
 * fields mean different things in each branch.
 */
package unnamed

import com.apollographql.apollo3.exception.CacheMissException
import com.apollographql.apollo3.api.CustomScalarAdapters

class CacheWriteLambda : AbstractLambda, Function0<Any?> {

    /**
     * The four untyped fields are reinterpreted by cast in every branch, so a value of the wrong
     * type for the current stateIndex fails with ClassCastException at use, not at construction.
     */
    @JvmField val firstValue: Any?
    @JvmField val target: Any?
    @JvmField val secondValue: Any?
    @JvmField val spec: Any?
    @JvmField val stateIndex: Int

    /**
     * Always sets stateIndex to 0, so instances built here only take the animation branch.
     */
    constructor(
        firstValue: Number,
        target: InfiniteAnimationState,
        secondValue: Number,
        spec: AnimationSpecConfig
    ) : super(0) {
        this.stateIndex = 0
        this.firstValue = firstValue
        this.target = target
        this.secondValue = secondValue
        this.spec = spec
    }

    /**
     * Parameter order differs from field order: secondValue comes before target here, so callers
     * must pass them in this order.
     */
    constructor(
        firstValue: Any?,
        secondValue: Any?,
        target: Any?,
        spec: Any?,
        stateIndex: Int
    ) : super(0) {
        this.stateIndex = stateIndex
        this.firstValue = firstValue
        this.secondValue = secondValue
        this.target = target
        this.spec = spec
    }

    override fun invoke(): Any? {
        val index = stateIndex
        if (index in 0..2) {
            invoke2()
            return Unit
        }
        // Cache branch: firstValue is the request, secondValue the scalar adapters, target the
        // store and spec the cache headers.
        val request = firstValue as CacheRequest
        val customScalarAdapters = secondValue as CustomScalarAdapters
        val cacheStore = target as CacheStore2
        val normalizedCache = cacheStore.lazyNormalizedCache.value
        // A bare cast that fails early if spec is not CacheHeaders; later uses rely on it through
        // eventNames.
        spec as CacheHeaders
        val cacheResolver = cacheStore.cacheResolver
        val key = QueryRootKey.ROOT.key
        val variables = AdStrings.variablesOf(request, customScalarAdapters)
        val list = request.operation().children
        val typeCondition = request.operation().type.rawType().name
        val adRequestProcessor = AdRequestProcessor()
        adRequestProcessor.queue = normalizedCache
        adRequestProcessor.url = key
        adRequestProcessor.cache = variables
        adRequestProcessor.settingsSource = cacheResolver
        adRequestProcessor.eventNames = spec
        adRequestProcessor.enabled = list
        adRequestProcessor.context = typeCondition
        // listeners collects one field map per record path; resultRef is the queue of records
        // still to load, seeded with the root key, an empty path, the operation's top-level
        // selections and its root type name.
        adRequestProcessor.listeners = LinkedHashMap<Any?, Any?>()
        val arrayList = ArrayList<PendingRecord>()
        adRequestProcessor.resultRef = arrayList
        arrayList.add(
            PendingRecord(
                adRequestProcessor.url as String,
                emptyList<Any>(),
                adRequestProcessor.enabled as List<SchemaField>,
                adRequestProcessor.context as String
            )
        )
        // Each round loads all pending keys in one loadRecords call, and the loop ends once a
        // round leaves resultRef empty.
        while ((adRequestProcessor.resultRef as List<*>).isNotEmpty()) {
            val recordCache = adRequestProcessor.queue as RecordCache
            val loadRecords =
                recordCache.loadRecords(
                    (adRequestProcessor.resultRef as List<PendingRecord>)
                        .map { it.key },
                    adRequestProcessor.eventNames as CacheHeaders
                )
            // If loadRecords returns two records with the same key, the later one wins.
            val recordsByKey = loadRecords.associateBy { it.key }
            // The round iterates a copy because the shared list is cleared right after and may be
            // refilled while this round runs.
            val list4 = (adRequestProcessor.resultRef as List<PendingRecord>).toList()
            (adRequestProcessor.resultRef as MutableList<*>).clear()
            for (pendingRecord in list4) {
                var changeTrackingRecord = recordsByKey[pendingRecord.key]
                if (changeTrackingRecord == null) {
                    // Only the root key may be absent: it gets an empty record so a query with no
                    // cached root fields can still resolve. Any other missing key throws
                    // CacheMissException.
                    if (pendingRecord.key != QueryRootKey.ROOT.key) {
                        throw CacheMissException(pendingRecord.key, null, false)
                    }
                    changeTrackingRecord = ChangeTrackingRecord(
                        pendingRecord.key,
                        emptyMap(),
                        null
                    )
                }
                // The record's __typename, or null if it is absent or not a String, is passed with
                // the type condition so collectAds picks the fields that apply to this record.
                val data = changeTrackingRecord.get("__typename") as? String
                val collectAdSchemaFields = ArrayStringValues(2)
                AdRequestProcessor.collectAds(
                    pendingRecord.selections,
                    pendingRecord.typeCondition,
                    data,
                    collectAdSchemaFields
                )
                // Groups the collected fields by response name and arguments.
                val linkedHashMap = LinkedHashMap<Pair<String, Any?>, MutableList<SchemaField>>()
                for (adSchemaField in collectAdSchemaFields.values as Iterable<SchemaField>) {
                    // The alias, if set, is the response name, so two selections merge only when
                    // both response name and arguments are equal. For example, author(id:1) twice
                    // becomes one field, while author(id:1) and author(id:2) stay separate.
                    var string = adSchemaField.alias
                    if (string == null) {
                        string = adSchemaField.name
                    }
                    val pair = Pair(string, adSchemaField.arguments)
                    val arrayList2 = linkedHashMap[pair] ?: ArrayList<SchemaField>().also { linkedHashMap[pair] = it }
                    arrayList2.add(adSchemaField)
                }
                val list5 = ArrayList<SchemaField>(linkedHashMap.size)
                for (list2 in linkedHashMap.values) {
                    // The merged field keeps the first selection's name, type, label, directives
                    // and arguments, and gets the children of all selections in the group
                    // concatenated.
                    val schemaField = list2.first().toSchemaField()
                    val arrayList3 = list2.flatMap { it.children }
                    schemaField.children = arrayList3
                    val schemaField2 = SchemaField(
                        schemaField.name,
                        schemaField.type,
                        schemaField.label,
                        schemaField.directives,
                        schemaField.arguments,
                        arrayList3
                    )
                    list5.add(schemaField2)
                }
                val arrayList4 = ArrayList<Pair<String, Any?>>()
                for (adSchemaField2 in list5) {
                    ArrayUtils.registerField(
                        adSchemaField2,
                        (adRequestProcessor.cache as OperationVariables).values
                    )
                    // The resolver gets the field, the operation variables, the current record and
                    // that record's key, and returns the field's cached value.
                    val resolve =
                        (adRequestProcessor.settingsSource as FieldResolver).resolve(
                            adSchemaField2,
                            adRequestProcessor.cache as OperationVariables,
                            changeTrackingRecord,
                            changeTrackingRecord.key
                        )
                    val listOfNotNull = CollectionUtils.listOf(
                        adSchemaField2.alias ?: adSchemaField2.name,
                        pendingRecord.variables
                    )
                    // Passes addChild the same shape of data a PendingRecord holds: the child's
                    // path (the parent path plus the response name), its selections and its raw
                    // type name, with the resolved value in place of a key.
                    adRequestProcessor.addChild(
                        resolve,
                        listOfNotNull,
                        adSchemaField2.children,
                        adSchemaField2.type.rawType().name
                    )
                    val resolve2 = adSchemaField2.alias ?: adSchemaField2.name
                    arrayList4.add(Pair(resolve2, resolve))
                }
                val map = adRequestProcessor.listeners as MutableMap<Any?, Any?>
                val map2 = (
                    arrayList4
                ).toMap()
                // The record's response-name-to-value map is stored under its path, which is what
                // resolveReferences later looks up, starting from the empty root path.
                map.put(pendingRecord.variables, map2)
            }
        }
        val rootPath = emptyList<Any>()
        val map3 = adRequestProcessor.resolveReferences((adRequestProcessor.listeners as Map<*, *>)[rootPath], rootPath)
        val jsonWriter = RootWrapper(map3 as Map<String, Any?>, rootPath)
        // Builds the typed data from the resolved root map with the same custom scalar adapters
        // used for the variables.
        return request.builder().build(jsonWriter, customScalarAdapters)
    }

    fun invoke2() {
        when (stateIndex) {
            0 -> {
                // Animation branch: firstValue and secondValue are the new initial and target
                // values.
                val animationState = target as InfiniteAnimationState
                // Does nothing when both values equal the current ones, so repeated calls with
                // unchanged values leave a running animation alone.
                if (firstValue != animationState.initialValue || secondValue != animationState.targetValue) {
                    val animationSpec = spec as AnimationSpecConfig
                    animationState.initialValue = firstValue
                    animationState.targetValue = secondValue
                    animationState.animation = TargetAnimation(
                        animationSpec,
                        animationState.typeConverter,
                        firstValue,
                        secondValue,
                        null
                    )
                    // Marks the owner for refresh and schedules a fresh start on the next frame,
                    // after resetting isFinished.
                    animationState.owner.refreshNeeded.value = true
                    animationState.isFinished = false
                    animationState.startOnNextFrame = true
                }
            }
            1 -> {
                val composer = firstValue as ComposerImpl
                val changes = secondValue as List<Any?>
                val reader = target as SlotReaderState
                ComposeChecks.check(spec)
                // The nested finally blocks restore the reader and node counts first, then the
                // changes, so the composer gets back its earlier state even when the body throws.
                val previousChanges = composer.changes
                try {
                    composer.changes = changes
                    val previousReader = composer.reader
                    val previousNodeCounts = composer.nodeCounts
                    composer.nodeCounts = null
                    try {
                        composer.reader = reader
                        throw NullPointerException()
                    } finally {
                        composer.reader = previousReader
                        composer.nodeCounts = previousNodeCounts
                    }
                } finally {
                    composer.changes = previousChanges
                }
            }
            else -> {
                // The single work item is wrapped in a list and chained with the scheduler and the
                // name in target, and the chain is run with spec as its result holder.
                val list = listOf(firstValue as QueuedWork)
                val workChain = WorkChain(secondValue as WorkScheduler, target as String, 2, list)
                RunnableHelper(workChain, spec as OperationResult).run()
            }
        }
    }
}
