/*
 * Layers the records held in overrideRecords on top of whatever nextCache returns. A key found in
 * both layers yields the next record with the override applied through applyChanges, falling back
 * to the override record itself when that result's first value is null. A key found in only one
 * layer yields that layer's record. Reference lookups go only to nextCache, or give an empty set
 * when there is none.
 */
package unnamed

class LayeredRecordCache : RecordCache() {
    val overrideRecords: MutableMap<String, RecordHolder> = LinkedHashMap()

    override fun loadRecord(key: String, cacheHeaders: CacheHeaders): ChangeTrackingRecord? {
        try {
            val nextRecord = nextCache?.loadRecord(key, cacheHeaders)
            val overrideRecord = overrideRecords[key]
            return when {
                nextRecord != null && overrideRecord != null -> nextRecord.applyChanges(overrideRecord.record).first ?: overrideRecord.record
                nextRecord != null -> nextRecord
                overrideRecord != null -> overrideRecord.record
                else -> null
            }
        } catch (e: Exception) {
            // Any exception from either layer becomes a cache miss here, whereas loadRecords lets
            // exceptions propagate.
            return null
        }
    }

    override fun loadRecords(
        keys: Collection<String>,
        cacheHeaders: CacheHeaders,
    ): Collection<ChangeTrackingRecord> {
        // Indexed by record key so each requested key is matched in one lookup; keys missing from
        // both layers are left out of the result.
        val nextRecords: Map<String?, ChangeTrackingRecord> = nextCache?.loadRecords(keys, cacheHeaders)?.associateBy { it.key } ?: mapOf()
        val ret: MutableCollection<ChangeTrackingRecord> = ArrayList<ChangeTrackingRecord>()
        for (k in keys) {
            val nextRecord = nextRecords[k]
            val overrideRecord = overrideRecords[k]
            val r = when {
                nextRecord != null && overrideRecord != null -> nextRecord.applyChanges(overrideRecord.record).first ?: overrideRecord.record
                nextRecord != null -> nextRecord
                overrideRecord != null -> overrideRecord.record
                else -> null
            }
            if (r != null) {
                ret += r
            }
        }
        return ret
    }

    override fun referencedKeys(record: ChangeTrackingRecord, cacheHeaders: CacheHeaders): Set<String?> {
        return nextCache?.referencedKeys(record, cacheHeaders) ?: setOf()
    }

    override fun referencedKeysForRecords(
        records: Collection<ChangeTrackingRecord>,
        cacheHeaders: CacheHeaders,
    ): Set<String?> {
        return nextCache?.referencedKeysForRecords(records, cacheHeaders) ?: setOf()
    }
}
