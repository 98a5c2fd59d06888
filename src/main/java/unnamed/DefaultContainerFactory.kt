package unnamed

import com.google.gson.internal.LinkedTreeMap
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap

/** Creates the default container for a Queue (7), a ConcurrentMap (8) or a String-keyed map (9). */
class DefaultContainerFactory(private val kind: Int) : InstanceFactory {
    fun create(): Any = when (kind) {
        7 -> ArrayDeque<Any?>()
        8 -> ConcurrentHashMap<Any?, Any?>()
        else -> LinkedTreeMap<Any?, Any?>()
    }
}
