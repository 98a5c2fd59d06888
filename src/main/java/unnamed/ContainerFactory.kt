package unnamed

import java.util.concurrent.ConcurrentSkipListMap

/** Creates the default container for a Set (7), a ConcurrentNavigableMap (8) or a map with non-String keys (9). */
class ContainerFactory(private val kind: Int) : InstanceFactory {
    fun create(): Any = when (kind) {
        7 -> LinkedHashSet<Any?>()
        8 -> ConcurrentSkipListMap<Any?, Any?>()
        else -> LinkedHashMap<Any?, Any?>()
    }
}
