/*
 * Seals a CollectionBuilder as read-only, returning the shared EMPTY when it has no elements, and
 * wraps a single element in an immutable list.
 */
package unnamed

import java.util.Collections

public fun <E> finish(builder: CollectionBuilder<E>): CollectionBuilder<E> {
    if (builder.parent != null) {
        throw IllegalStateException()
    }
    builder.checkIsMutable()
    builder.isReadOnly = true

    return if (builder.size > 0) builder else CollectionBuilder.EMPTY
}


public fun <T> wrapSingleton(element: T): List<T> {
    return Collections.singletonList(element)
}
