/*
 * A per-class ClassValue cache: kind 0 computes ThrowableUtils.forType for a Throwable class, and
 * any other kind gives a new CacheEntry holding an empty SoftReference.
 */
package unnamed

import java.lang.ref.SoftReference

internal class TypeCache(val kind: Int) : ClassValue<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun computeValue(type: Class<*>): Any {
        return when (kind) {
            0 -> ThrowableUtils.forType(type as Class<out Throwable>)
            else -> {
                val entry = CacheEntry()
                entry.reference = SoftReference<Any>(null)
                return entry
            }
        }
    }
}
