/*
 * Map holding exactly one entry. Keys match only by identity, and entry must be assigned before
 * any lookup.
 */
package unnamed

class SingleEntryMap : ComposableLambdaFactory() {
    lateinit var entry: LayoutModifier

    override fun containsKey(key: EntryKey): Boolean {
        return key === entry.key
    }

    override fun get(key: LookupKey): Any? {
        // Any key other than the entry's own key throws IllegalStateException.
        check(key === entry.key)
        return entry.value
    }
}
