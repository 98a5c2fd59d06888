/*
 * Array helpers shaped like standard library ones: membership and index search, first and single
 * element access, joining to a string, and copying into lists and sets. containsElement builds on
 * indexOf, and toList falls back on toMutableList for two or more elements.
 */
package unnamed

import java.util.NoSuchElementException

fun LongArray.contains(element: Long): Boolean {
    for (index in 0 until size) {
        if (element == this[index]) {
            return true
        }
    }
    return false
}

fun <T> Array<out T>.containsElement(element: T): Boolean {
	return this.indexOf(element) >= 0
}

fun <T : Any> Array<out T?>.filterNotNull(): ArrayList<T> {
	val destination = ArrayList<T>()
	for (element in this) {
		if (element != null) {
			destination.add(element)
		}
	}
	return destination
}

fun <T> Array<out T>.first(): T {
	if (size == 0) {
		throw NoSuchElementException("Array is empty.")
	}
	return this[0]
}

fun IntArray.indices(): IntRange {
	// An empty array gives 0..-1, which is an empty range.
	return IntRange(0, size - 1)
}

fun <T> Array<out T>.indexOf(element: T): Int {
	// null matches only null entries, and any other element is compared with equals. The first
	// match's index is returned, or -1 if there is none.
	if (element == null) {
		for (index in 0 until size) {
			if (this[index] == null) {
				return index
			}
		}
	} else {
		for (index in 0 until size) {
			if (element == this[index]) {
				return index
			}
		}
	}

	return -1
}

fun <T> Array<out T>.joinToString(
	separator: String = ", ",
	prefix: String = "",
	postfix: String = "",
	limit: Int = -1,
	truncated: String = "..."
): String {
	val buffer = StringBuilder()
	buffer.append(prefix)
	var count = 0
	for (element in this) {
		// The separator is added before the limit check, so limit 2 on [a, b, c] with the defaults
		// gives "a, b, ...".
		if (++count > 1) {
			buffer.append(separator)
		}
		// a negative limit means no limit
		if (limit >= 0 && count > limit) {
			break
		}
		buffer.appendElement(element, null)
	}
	if (limit >= 0 && count > limit) {
		buffer.append(truncated)
	}
	buffer.append(postfix)
	return buffer.toString()
}

fun CharArray.single(): Char {
	return when (size) {
		0 -> throw NoSuchElementException("Array is empty.")
		1 -> this[0]
		else -> throw IllegalArgumentException("Array has more than one element.")
	}
}

fun <T> Array<out T>.toCollection(destination: HashSet<in T>) {
	for (element in this) {
		destination.add(element)
	}
}

fun <T> Array<out T>.toList(): List<T> {
	return when (size) {
		// Sizes 0 and 1 give read-only lists, while larger arrays are copied into an ArrayList.
		0 -> emptyList()
		1 -> listOf(this[0])
		else -> this.toMutableList()
	}
}

fun IntArray.toBoxedList(): ArrayList<Int> {
	val result = ArrayList<Int>(size)
	for (item in this) {
		result.add(item)
	}
	return result
}

fun <T> Array<out T>.toMutableList(): ArrayList<T> {
	// The ArrayList constructor copies the wrapped elements, so later changes to the array do not
	// show in the list.
	return ArrayList(ArrayCollection(this, false))
}

fun <T> Array<out T>.asIterableWrapper(): IterableWrapper<T> {
	return IterableWrapper { iterator() }
}
