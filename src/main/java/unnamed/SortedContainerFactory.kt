package unnamed

import java.util.TreeMap
import java.util.TreeSet

/** Creates the default container for a SortedSet (7), any other Collection (8) or a SortedMap (9). */
class SortedContainerFactory(private val kind: Int) : InstanceFactory {
    fun create(): Any = when (kind) {
        7 -> TreeSet<Any?>()
        8 -> ArrayList<Any?>()
        else -> TreeMap<Any?, Any?>()
    }
}
