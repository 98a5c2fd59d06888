/*
 * A single-argument function, shared through INSTANCE, that maps a KeyedEntry to the value
 * EntryKeys.keyOf computes from the entry's key.
 */
package unnamed

import kotlin.jvm.functions.Function1

class EntryKeySelector(arity: Int) : AbstractLambda(arity), Function1<Any?, Any?> {

    override fun invoke(entry: Any?): Any? {
        val keyedEntry = entry as KeyedEntry
        return EntryKeys.keyOf(keyedEntry.key)
    }

    companion object {
        @JvmField
        val INSTANCE = EntryKeySelector(1)
    }
}
