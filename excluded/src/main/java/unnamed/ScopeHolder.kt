/*
 * Keeps four untyped fields whose meaning depends on the constructor or caller that filled them,
 * and runs several separate jobs over them. As a script scope, values maps names to ScriptValues,
 * readOnlyNames marks names that cannot change, parent links the enclosing scope, and interpreter
 * evaluates statements; lookup, isDefined and assign walk the parent chain outward. As a GraphQL
 * normalizer, resolveFields and resolveValue call each other and merge records into readOnlyNames.
 * The same fields also back a one-thread task queue, an emoji trie, action-mode wrappers, key and
 * HMAC builders, and SystemIdInfo database access.
 */
package unnamed
import com.apollographql.apollo3.api.CompiledNotNullType

import androidx.room.RoomSQLiteQuery
import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Each method casts the fields to the types its own setup stores, so a method must only be called
 * on an instance set up for that role; a mismatched or null field fails at the cast.
 */
class ScopeHolder : CompatActionModeCallback {
    /**
     * Enclosing ScopeHolder, platform ActionMode.Callback, executor work queue, DatabaseHandle,
     * QueryVariables, emoji metadata list, HMAC key size or image base address, depending on the
     * role.
     */
    @JvmField
    var parent: Any? = null

    /**
     * Evaluator for scripts, Context for wrappers, ThreadPoolExecutor, primitive map, insert
     * adapter, codepoint CharArray, HMAC tag size or image size, depending on the role.
     */
    @JvmField
    var interpreter: Any? = null

    /**
     * Variable map, pending task deque, wrapper list, primary primitive, emoji trie root, hash
     * type, key generator or image name, depending on the role.
     */
    @JvmField
    var values: Any? = null

    /**
     * Read-only name map, running task, menu wrapper map, record cache, typeface, HMAC variant or
     * optional image property, depending on the role.
     */
    @JvmField
    var readOnlyNames: Any? = null

    /**
     * Starts an empty scope with fresh maps; parent is null for the outermost scope, which ends
     * the walks in lookup, isDefined and assign.
     */
    constructor(parent: ScopeHolder?, interpreter: ShareContentHelper?) {
        values = HashMap<String?, ScriptValue?>()
        readOnlyNames = HashMap<String?, Any?>()
        this.parent = parent
        this.interpreter = interpreter
    }

    /**
     * Sets up the builder or queue chosen by mode; mode 8, like any field not named in a branch,
     * leaves fields null for callers to fill.
     */
    constructor(mode: Int) {
        when (mode) {
            // HMAC builder preset: only the variant has a default, so buildHashParams still
            // rejects it until key size, tag size and hash type are set.
            7 -> {
                parent = null
                interpreter = null
                values = null
                readOnlyNames = HmacVariant.DEFAULT
            }

            8 -> {}

            // A pool limited to one thread, so queued tasks run one at a time; readOnlyNames
            // starts null, meaning no task is running yet.
            9 -> {
                values = ArrayDeque<QueuedTask>()
                readOnlyNames = null
                parent = LinkedBlockingQueue<Runnable>()
                interpreter = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, parent as BlockingQueue<Runnable>)
            }

            else -> {
                parent = FixedPool(256, 0)
                interpreter = FixedPool(256, 0)
                values = FixedPool(256, 0)
                readOnlyNames = arrayOfNulls<PooledItem>(32)
            }
        }
    }

    /**
     * Builds a lookup of every emoji entry: a codepoint array with two chars per entry plus a trie
     * keyed by each entry's codepoint sequence.
     */
    constructor(typeface: Typeface?, metadataList: EmojiMetadataList) {
        readOnlyNames = typeface
        parent = metadataList
        values = EmojiTrieNode(1024)
        // Length of the metadata vector in the flatbuffer table.
        val list: FlatTable = parent as EmojiMetadataList
        // Flatbuffer vector read: the table field gives a relative offset, the int stored there
        // points to the vector, and the vector's first int is its length; an absent field (offset
        // 0) means no entries.
        val listOffset = list.fieldOffset(6)
        val count: Int
        if (listOffset != 0) {
            val vectorPosition = listOffset + list.position
            val vectorStart = list.buffer.getInt(vectorPosition) + vectorPosition
            count = list.buffer.getInt(vectorStart)
        } else {
            count = 0
        }
        // Two chars per entry fit any codepoint, since a supplementary one needs a surrogate pair;
        // for example 3 entries give a 6-char array.
        interpreter = CharArray(count * 2)
        val sameList: FlatTable = parent as EmojiMetadataList
        val sameOffset = sameList.fieldOffset(6)
        val entryCount: Int
        if (sameOffset != 0) {
            val vectorPosition = sameOffset + sameList.position
            val vectorStart = sameList.buffer.getInt(vectorPosition) + vectorPosition
            entryCount = sameList.buffer.getInt(vectorStart)
        } else {
            entryCount = 0
        }
        for (index in 0 until entryCount) {
            val entry = EmojiEntry(this, index)
            val item: FlatTable = entry.metadataItem()
            val codepointOffset = item.fieldOffset(4)
            // Writes the entry's codepoint at index*2, so entry 2 starts at slot 4; a codepoint
            // that needs one char leaves the second slot unwritten, and an absent field writes
            // codepoint 0.
            Character.toChars(
                if (codepointOffset != 0) item.buffer.getInt(codepointOffset + item.position) else 0,
                interpreter as CharArray,
                index * 2
            )
            // The trie insert below uses codepointsLength()-1 as its end index, so an entry needs
            // at least one codepoint.
            Checks.checkArgument("invalid metadata codepoint length", entry.codepointsLength() > 0)
            (values as EmojiTrieNode).put(entry, 0, entry.codepointsLength() - 1)
        }
    }

    /**
     * Leaves every field null; callers fill the fields they need directly.
     */
    constructor()

    /**
     * Each callback passes the compat mode and menu to the platform callback through cached
     * wrappers, so the platform side sees the same wrapper object for the same compat object.
     */
    override fun onActionItemClicked(mode: CompatActionMode, item: MenuItem): Boolean {
        return (parent as ActionMode.Callback).onActionItemClicked(
            getActionModeWrapper(mode),
            CompatMenuItemWrapper(interpreter as Context, item as CompatMenuItem)
        )
    }

    override fun onDestroyActionMode(mode: CompatActionMode) {
        (parent as ActionMode.Callback).onDestroyActionMode(getActionModeWrapper(mode))
    }

    override fun onCreateActionMode(mode: CompatActionMode, menu: CompatMenu): Boolean {
        return (parent as ActionMode.Callback).onCreateActionMode(getActionModeWrapper(mode), getMenuWrapper(menu))
    }

    override fun onPrepareActionMode(mode: CompatActionMode, menu: CompatMenu): Boolean {
        return (parent as ActionMode.Callback).onPrepareActionMode(getActionModeWrapper(mode), getMenuWrapper(menu))
    }

    /**
     * Takes the next pending task and records it as running; when the deque is empty,
     * readOnlyNames becomes null and the queue counts as idle.
     */
    fun startNextTask() {
        val task: QueuedTask? = (values as ArrayDeque<QueuedTask?>).poll()
        readOnlyNames = task
        task?.executeOnExecutor(interpreter as ThreadPoolExecutor)
    }

    @Throws(GeneralSecurityException::class)
    fun addPrimitive(key: KeyFullPrimitive?, value: Any?, keyTemplate: KeysetKey, isPrimary: Boolean) {
        // The primitive map being null marks a finished build, so no more keys are accepted.
        if ((interpreter as ConcurrentMap<*, *>?) == null) {
            throw IllegalStateException("addPrimitive cannot be called after build")
        }
        if (key == null && value == null) {
            throw GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set")
        }
        if (keyTemplate.status() != KeyStatusValue.ENABLED) {
            throw GeneralSecurityException("only ENABLED key is allowed")
        }
        val primitives = interpreter as MutableMap<PrefixKey, List<PrimitiveEntry>>
        // A RAW prefix type needs no id in the serialized key; every other type carries the key
        // id.
        val idRequirement = if (keyTemplate.outputPrefixType() == PrefixType.RAW) null else keyTemplate.keyId()
        val parsedKey: ParsedKey = KeyParserRegistry.globalInstance.parseKey(
            KeySerialization.create(
                keyTemplate.keyData().typeUrl(),
                keyTemplate.keyData().value(),
                keyTemplate.keyData().keyMaterialType(),
                keyTemplate.outputPrefixType(),
                idRequirement
            )
        )
        // Chosen by enum position: positions 1, 2 and 4 give a 5-byte prefix of one marker byte
        // then the big-endian key id, and 3 gives the empty prefix. Example: position 1 with id
        // 0x01020304 gives bytes 1,1,2,3,4.
        val outputPrefix: ByteArray = when (keyTemplate.outputPrefixType().ordinal) {
            1 -> ByteBuffer.allocate(1 + 4).put(1.toByte()).putInt(keyTemplate.keyId()).array()
            2 -> ByteBuffer.allocate(1 + 4).put(0.toByte()).putInt(keyTemplate.keyId()).array()
            3 -> OutputPrefixes.EMPTY_PREFIX
            4 -> ByteBuffer.allocate(1 + 4).put(0.toByte()).putInt(keyTemplate.keyId()).array()
            else -> throw GeneralSecurityException("unknown output prefix type")
        }
        val primitive = PrimitiveEntry(
            key, value, outputPrefix, keyTemplate.status(),
            keyTemplate.outputPrefixType(), keyTemplate.keyId(), keyTemplate.keyData().typeUrl(), parsedKey
        )
        val entry: MutableList<PrimitiveEntry> = ArrayList()
        entry.add(primitive)
        val keyValueList = primitive.outputPrefix
        // Keyed by a copy of the prefix, so keys that share a prefix share one map entry.
        val identifier =
            PrefixKey(if (keyValueList != null) Arrays.copyOf(keyValueList, keyValueList.size) else null)
        // A new prefix gets a one-element list; an existing one is replaced by a new unmodifiable
        // list of the old entries followed by this one, keeping insertion order.
        val existing = primitives.put(identifier, Collections.unmodifiableList(entry))
        if (existing != null) {
            val newList = ArrayList<PrimitiveEntry>()
            newList.addAll(existing)
            newList.add(primitive)
            primitives.put(identifier, Collections.unmodifiableList(newList))
        }
        // Only one primitive can be primary; values stays null until then and holds the primary
        // primitive afterwards.
        if (isPrimary) {
            if (values != null) {
                throw IllegalStateException("you cannot set two primary primitives")
            }
            values = primitive
        }
    }

    fun enqueueTask(task: QueuedTask) {
        task.owner = this
        (values as ArrayDeque<QueuedTask>).add(task)
        if (readOnlyNames == null) {
            startNextTask()
        }
    }

    /**
     * baseAddress, size and name are required, while the fourth property may stay null; with
     * baseAddress and name missing the message reads "Missing required properties: baseAddress
     * name".
     */
    fun buildProperties(): LoadedImage {
        var missing = if (parent == null) " baseAddress" else ""
        if (interpreter == null) {
            missing = missing + " size"
        }
        if (values == null) {
            missing = missing + " name"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return LoadedImage(
            parent as Long?,
            interpreter as Long?,
            values as String?,
            readOnlyNames as String?
        )
    }

    @Throws(GeneralSecurityException::class)
    fun buildHashParams(): HmacParams {
        val keySize = parent as Int?
        if (keySize == null) {
            throw GeneralSecurityException("key size is not set")
        }
        if (interpreter == null) {
            throw GeneralSecurityException("tag size is not set")
        }
        if (values == null) {
            throw GeneralSecurityException("hash type is not set")
        }
        if (readOnlyNames == null) {
            throw GeneralSecurityException("variant is not set")
        }
        // Keys under 16 bytes are rejected; tags must then be at least 10 bytes and at most the
        // digest length of the chosen hash.
        if (keySize < 16) {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size in bytes %d; must be at least 16 bytes",
                    parent as Int?
                )
            )
        }
        val tagSize = interpreter as Int
        val hashType = values as HashKind
        if (tagSize < 10) {
            throw GeneralSecurityException(
                String.format(
                    "Invalid tag size in bytes %d; must be at least 10 bytes",
                    tagSize
                )
            )
        }
        // Upper tag bounds are the full digest sizes: 20, 28, 32, 48 and 64 bytes. For SHA256 a
        // 32-byte tag passes and 33 is rejected.
        when (hashType) {
            HashKind.SHA1 ->
                if (tagSize > 20) {
                    throw GeneralSecurityException(
                        String.format(
                            "Invalid tag size in bytes %d; can be at most 20 bytes for SHA1",
                            tagSize
                        )
                    )
                }

            HashKind.SHA224 ->
                if (tagSize > 28) {
                    throw GeneralSecurityException(
                        String.format(
                            "Invalid tag size in bytes %d; can be at most 28 bytes for SHA224",
                            tagSize
                        )
                    )
                }

            HashKind.SHA256 ->
                if (tagSize > 32) {
                    throw GeneralSecurityException(
                        String.format(
                            "Invalid tag size in bytes %d; can be at most 32 bytes for SHA256",
                            tagSize
                        )
                    )
                }

            HashKind.SHA384 ->
                if (tagSize > 48) {
                    throw GeneralSecurityException(
                        String.format(
                            "Invalid tag size in bytes %d; can be at most 48 bytes for SHA384",
                            tagSize
                        )
                    )
                }

            HashKind.SHA512 ->
                if (tagSize > 64) {
                    throw GeneralSecurityException(
                        String.format(
                            "Invalid tag size in bytes %d; can be at most 64 bytes for SHA512",
                            tagSize
                        )
                    )
                }

            else -> throw GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512")
        }
        // Built in the order key size, tag size, variant, hash type, which differs from the field
        // order.
        return HmacParams(parent as Int?, interpreter as Int?, readOnlyNames as HmacVariant?, values as HashKind?)
    }

    /**
     * The second argument is the key of the record being built and the fourth is the parent type
     * name used to match fragments, as resolveValue passes them. Returns a reference to the record
     * rather than the record itself.
     */
    fun resolveFields(
        data: Map<*, *>,
        type: String?,
        selections: List<*>,
        path: String?
    ): CacheKey {
        val typename = data["__typename"] as? String
        // Collector starts with a list that collectFields fills with every reachable field in
        // document order.
        val collector = ValueHolder(12)
        collectFields(selections, path, typename, collector)
        val filterConditions = collector.value as List<*>
        val fieldsMap = ArrayList<Pair<String?, Any?>>()
        // Response keys with no matching field, or whose fields are all excluded by their
        // conditions, are left out of the record.
        for ((resultKey, value) in data.entries) {
            val fieldsList = ArrayList<Any?>()
            for (fieldSelection in filterConditions) {
                val candidate = fieldSelection as QueryField
                // A field matches a response key by its alias when it has one, otherwise by its
                // name.
                if ((candidate.alias ?: candidate.name) == resultKey) {
                    fieldsList.add(fieldSelection)
                }
            }

            var entry: Pair<String?, Any?>? = null
            if (!fieldsList.isEmpty()) {
                val matchedFields = ArrayList<QueryField>()
                for (fieldSelection in fieldsList) {
                    if (CommonUtils.shouldInclude(fieldSelection as QueryField, (parent as QueryVariables).valueMap)) {
                        matchedFields.add(fieldSelection)
                    }
                }
                // Several selections of the same key are merged into one field: the first match
                // supplies name, type and arguments, all sub-selections are concatenated, and
                // conditions are cleared because they were already checked.
                if (!matchedFields.isEmpty()) {
                    val m = matchedFields.first().newBuilder()
                    val mergedFieldSelections = ArrayList<QuerySelection>()
                    for (matched in matchedFields) {
                        mergedFieldSelections.addAll(matched.selections as Iterable<QuerySelection>)
                    }
                    m.selections = mergedFieldSelections
                    m.condition = emptyList()
                    val mergedField = QueryField(m.name, m.type, m.alias, m.condition, m.arguments, m.selections)
                    val key: String? = mergedField.nameWithArguments(parent as QueryVariables)
                    // Children of the root record get paths from their own key alone; others get
                    // "record.key", for example "User:1.friends".
                    val parentPath: String? = if (type == CacheKey.ROOT.key) null else type
                    val resolvedValue = resolveValue(
                        value,
                        mergedField,
                        m.type,
                        if (parentPath == null) key else "$parentPath.$key"
                    )
                    entry = Pair(key, resolvedValue)
                }
            }
            if (entry != null) {
                fieldsMap.add(entry)
            }
        }
        // The new record is merged into any cached record under the same key through applyChanges,
        // so fields from earlier responses are kept.
        val r = ChangeTrackingRecord(type, fieldsMap.toMap(), null)
        val cached: ChangeTrackingRecord? = (readOnlyNames as MutableMap<String?, ChangeTrackingRecord?>)[type]
        val merged = if (cached != null) cached.applyChanges(r).first else r
        (readOnlyNames as MutableMap<String?, ChangeTrackingRecord?>)[type] = merged
        return CacheKey(type)
    }

    /**
     * Linear search by identity; a new wrapper is created and kept only on a miss. Entries are
     * only ever added, so the list grows with each distinct mode.
     */
    fun getActionModeWrapper(mode: CompatActionMode): CompatActionModeWrapper {
        val size: Int = (values as ArrayList<CompatActionModeWrapper?>).size
        var i = 0
        while (i < size) {
            val wrapper: CompatActionModeWrapper? = (values as ArrayList<CompatActionModeWrapper?>)[i]
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
            i++
        }
        val wrapper = CompatActionModeWrapper(interpreter as Context, mode)
        (values as ArrayList<CompatActionModeWrapper?>).add(wrapper)
        return wrapper
    }

    /**
     * Same caching as the mode wrappers, keyed by the compat menu object.
     */
    fun getMenuWrapper(menu: CompatMenu): Menu {
        var wrapper: Menu? = (readOnlyNames as CompatArrayMap<Any?, Any?>).getOrDefault(menu, null) as Menu?
        if (wrapper == null) {
            wrapper = CompatMenuWrapper(interpreter as Context, menu)
            (readOnlyNames as CompatArrayMap<Any?, Any?>).put(menu, wrapper)
        }
        return wrapper
    }

    fun getSystemIdInfo(id: GenerationalWorkId): SystemIdRecord? {
        // Parameters are 1-based: 1 is the work spec id, bound as NULL when absent, and 2 is the
        // generation.
        val model = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2)
        val workSpecId = id.workSpecId
        if (workSpecId == null) {
            model.bindNull(1)
        } else {
            model.bindString(1, workSpecId)
        }
        model.bindLong(2, id.generation.toLong())
        (parent as DatabaseHandle).assertNotMainThread()
        val current: Cursor = CommonUtils.query(parent as DatabaseHandle, model)
        try {
            val workSpecIdIndex: Int = CursorColumns.indexOrThrow(current, "work_spec_id")
            val generationIndex: Int = CursorColumns.indexOrThrow(current, "generation")
            val systemIdIndex: Int = CursorColumns.indexOrThrow(current, "system_id")
            val record: SystemIdRecord?
            if (current.moveToFirst()) {
                val _tmpWorkSpecId: String?
                if (!current.isNull(workSpecIdIndex)) {
                    _tmpWorkSpecId = current.getString(workSpecIdIndex)
                } else {
                    _tmpWorkSpecId = null
                }
                val _tmpGeneration: Int = current.getInt(generationIndex)
                val _tmpSystemId: Int = current.getInt(systemIdIndex)
                record = SystemIdRecord(_tmpWorkSpecId, _tmpGeneration, _tmpSystemId)
            } else {
                record = null
            }
            return record
        } finally {
            current.close()
            model.release()
        }
    }

    fun insertSystemIdInfo(record: SystemIdRecord) {
        (parent as DatabaseHandle).assertNotMainThread()
        (parent as DatabaseHandle).beginTransaction()
        // endTransaction commits only if setTransactionSuccessful ran first; if insert throws, the
        // insert is rolled back.
        try {
            (interpreter as InsertAdapter).insert(record)
            (parent as DatabaseHandle).setTransactionSuccessful()
        } finally {
            (parent as DatabaseHandle).endTransaction()
        }
    }

    fun resolveValue(value: Any?, field: QueryField, type: FieldType?, path: String?): Any? {
        var currentType = type
        var resolved = value
        var resolvedPath = path
        // A non-null type requires a non-null value and is unwrapped; a null value of a nullable
        // type resolves to null.
        if (currentType is CompiledNotNullType) {
            check(value != null)
            currentType = currentType.ofType
        } else if (value == null) {
            return null
        }

        // Lists resolve item by item, adding the index to the path, e.g. "User:1.friends.0"; null
        // items are handled by the same rules.
        if (currentType is ListType) {
            check(value is List<*>)
            val listType = currentType
            resolved = value.mapIndexed { index: Int, item: Any? ->
                val newItem = listType.ofType
                var newPath: String = index.toString()
                if (path != null) {
                    newPath = "$path.$newPath"
                }
                resolveValue(item, field, newItem, newPath)
            }
        } else if (currentType is NamedType) {
            // Objects and interfaces become their own records; scalars and other named types are
            // returned unchanged.
            if (currentType is ObjectTypeDef || currentType is InterfaceTypeDef) {
                check(value is Map<*, *>)
                val nestedData = value
                values as DefaultKeyGenerator
                val context = KeyGeneratorContext(field, parent as QueryVariables)
                val typeKey = (context.field as QueryField).type.leafType()
                val possibleKeys: List<*>
                // Only interface definitions supply key fields; otherwise possibleKeys is empty
                // and the record is keyed by its path.
                if (typeKey is InterfaceTypeDef) {
                    possibleKeys = typeKey.keyFields
                } else {
                    possibleKeys = emptyList<Any?>()
                }

                var memberOf: CacheKey? = null
                if (!possibleKeys.isEmpty()) {
                    // With key fields, the record key is built from the typename and each key
                    // field's value converted to a string, replacing the path so the same entity
                    // maps to one record wherever it appears.
                    val currentType = nestedData["__typename"].toString()
                    val keyValues = possibleKeys.map { nestedData[it].toString() }
                    memberOf = CacheKey(keyValues, currentType)
                }

                if (memberOf != null) {
                    val memberKey = memberOf.key
                    if (memberKey != null) {
                        resolvedPath = memberKey
                    }
                }
                val leafTypename = field.type.leafType().typeName
                // Recurses into resolveFields, so the nested object is stored as a record and
                // replaced by its CacheKey.
                resolved = resolveFields(nestedData, resolvedPath, field.selections, leafTypename)
            }
        }

        return resolved
    }

    /**
     * The child shares the evaluator but gets empty maps, so its definitions stay out of the
     * parent.
     */
    fun createChild(): ScopeHolder {
        return ScopeHolder(this, interpreter as ShareContentHelper?)
    }

    fun lookup(variableName: String?): ScriptValue? {
        var scopeHolder: ScopeHolder = this
        // Climbs outward until a scope holds the name, so an inner definition hides an outer one.
        while (!(scopeHolder.values as Map<String?, ScriptValue?>).containsKey(variableName)) {
            scopeHolder = scopeHolder.parent as ScopeHolder?
                ?: // There was no variable defined with this name anywhere in scope.
                throw IllegalArgumentException(
                    String.format(
                        "%s is not defined",
                        variableName
                    )
                )
        }
        return (scopeHolder.values as Map<String?, ScriptValue?>)[variableName]
    }

    fun evaluateAll(statements: StatementList): ScriptValue {
        // An empty statement list yields ScriptValue.NONE; otherwise the result is the last
        // evaluated statement's.
        var result: ScriptValue = ScriptValue.NONE
        val iterator = statements.indexIterator()
        while (iterator.hasNext()) {
            val index = iterator.next() as Int
            result = (interpreter as ShareContentHelper).evaluate(
                this,
                statements.statementAt(index)
            )
            // A ReturnValue ends evaluation at once and is passed up unchanged for the caller to
            // handle.
            if (result is ReturnValue) {
                break
            }
        }
        return result
    }

    fun evaluate(data: ScriptValue?): ScriptValue {
        return (interpreter as ShareContentHelper).evaluate(this, data)
    }

    /**
     * Sets a value in this particular scope, or removes it when the value is null.
     * Read-only names are left unchanged.
     */
    fun setLocal(variableName: String, value: ScriptValue?) {
        // Only this scope's read-only names are checked.
        if (!(readOnlyNames as Map<String?, Any?>).containsKey(variableName)) {
            if (value == null) {
                (values as MutableMap<String?, ScriptValue?>).remove(variableName)
                return
            }
            (values as MutableMap<String?, ScriptValue?>)[variableName] = value
        }
    }

    fun isDefined(variableName: String?): Boolean {
        var scopeHolder: ScopeHolder = this
        // Stops as soon as some scope holds the name; reaching a scope with no parent means it is
        // undefined.
        while (!(scopeHolder.values as Map<String?, ScriptValue?>).containsKey(variableName)) {
            scopeHolder = scopeHolder.parent as ScopeHolder? ?: // There was no variable defined with this name anywhere in scope.
                return false
        }
        return true
    }

    /**
     * Sets a value in the nearest scope that defines the name, or in this scope
     * when no enclosing scope does. Read-only names are left unchanged.
     */
    fun assign(variableName: String, value: ScriptValue?) {
        var scopeHolder: ScopeHolder = this
        // Climbs only while some ancestor still defines the name. With scopes a, b, c and the name
        // only in a, assigning from c moves to b, then to a. If no scope defines it, the loop
        // stops at once and c gets the name.
        while (!(scopeHolder.values as Map<String?, ScriptValue?>).containsKey(variableName)) {
            val parentScope = scopeHolder.parent as ScopeHolder?
            if (parentScope == null || !parentScope.isDefined(variableName)) {
                break
            }
            scopeHolder = parentScope
        }
        // The read-only check uses the scope chosen above, not this one.
        if (!(scopeHolder.readOnlyNames as Map<String?, Any?>).containsKey(variableName)) {
            if (value == null) {
                (scopeHolder.values as MutableMap<String?, ScriptValue?>).remove(variableName)
                return
            }
            (scopeHolder.values as MutableMap<String?, ScriptValue?>)[variableName] = value
        }
    }

    companion object {
        /**
         * Collects the fields of [selections], descending into fragments that match
         * the parent type or the object's typename.
         */
        @JvmStatic
        fun collectFields(selections: List<*>, parentType: String?, typename: String?, collector: ValueHolder) {
            for (selection in selections as List<QuerySelection>) {
                if (selection is QueryField) {
                    (collector.value as MutableList<Any?>).add(selection)
                    continue
                }
                if (selection is QueryFragment) {
                    // A fragment is skipped only when the object's typename is not among its
                    // possible types and its type condition also differs from the parent type.
                    if (!(selection.possibleTypes as Iterable<Any?>).contains(typename) &&
                        selection.typeCondition != parentType
                    ) {
                        continue
                    }
                    // Nested fragments are flattened into the same list with the same parent type
                    // and typename; repeated fields stay as duplicates for resolveFields to merge.
                    collectFields(selection.selections as List<*>, parentType, typename, collector)
                }
            }
        }
    }
}
