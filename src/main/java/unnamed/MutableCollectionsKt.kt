package unnamed

import java.util.NoSuchElementException
import java.util.RandomAccess

internal fun <T> MutableCollection<in T>.addAllTo(elements: Iterable<T>) {
    if (elements is Collection) {
        // Collections are added in one call; other iterables are added one element at a time.
        addAll(elements)
    } else {
        for (element in elements) {
            add(element)
        }
    }
}

/**
 * Appends all elements to this [ArrayList].
 *
 * @param elements the elements to append.
 *
 */
public fun <T> ArrayList<T>.addAll(elements: Array<out T>) {
    addAll(elements.asList())
}

private fun <T> filterInPlaceIterable(
    iterable: MutableIterable<T>,
    predicate: (T) -> Boolean,
    predicateResultToRemove: Boolean
): Boolean {
    var result = false
    val each = iterable.iterator()

    while (each.hasNext()) {
        // Removes elements whose predicate result equals predicateResultToRemove.
        if (predicate(each.next()) == predicateResultToRemove) {
            each.remove()
            result = true
        }
    }

    return result
}

/**
 * Removes the elements for which [predicate] returns true and returns whether any were removed.
 */
public fun <T> MutableList<T>.filterInPlace(predicate: (T) -> Boolean): Boolean {
    // Moves the elements for which predicate is false to the beginning of the list,
    // over the elements for which it is true. Finally, the list is truncated after
    // the last moved element.
    if (this !is RandomAccess) {
        // Without RandomAccess, index access may be slow, so an iterator removes elements instead.
        return filterInPlaceIterable(this as MutableIterable<T>, predicate, predicateResultToRemove = true)
    }
    var writeIndex = 0
    for (readIndex in 0..size - 1) {
        val element = get(readIndex)
        if (!predicate(element)) {
            // Kept elements are compacted forward; for [1,2,3,4] removing evens leaves [1,3,3,4],
            // writeIndex 2.
            if (writeIndex != readIndex) {
                set(writeIndex, element)
            }
            writeIndex++
        }
    }
    val removeRangeEnd = size
    if (writeIndex >= removeRangeEnd) return false
    // Trailing slots are removed from the end so each removeAt shifts nothing.
    for (i in (removeRangeEnd - 1) downTo writeIndex) {
        removeAt(i)
    }
    return true
}

/**
 * Removes first element from an [MutableList] and returns its value.
 * If the list is empty, throws [NoSuchElementException].
 */
public fun <T> MutableList<out T>.removeFirstElement(): T {
    if (isEmpty()) {
        throw NoSuchElementException("List is empty.")
    }
    return removeAt(0)
}

/**
 * Removes last element from an [ArrayList] and returns its value.
 * If the list is empty, throws [NoSuchElementException].
 *
 */
public fun <T> ArrayList<out T>.removeLastElement(): T {
    if (isEmpty()) {
        throw NoSuchElementException("List is empty.")
    }
    return removeAt(size - 1)
}
