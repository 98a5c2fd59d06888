/*
 * Zero-argument function handing out a fresh iterator from the wrapped iterable on each call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class IterableIteratorSupplier<T>(@JvmField val iterable: Iterable<T>) :
    Lambda<Iterator<T>>(0), Function0<Iterator<T>> {
    override fun invoke(): Iterator<T> {
        return iterable.iterator()
    }
}
