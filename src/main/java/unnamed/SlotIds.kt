/*
 * A read-only Collection view over a private mutable set, with add, remove, removeAll, retainAll
 * and clear as plain methods. Elements are unique, and each Boolean result reports whether the set
 * changed. Iteration follows insertion order because mutableSetOf returns a LinkedHashSet.
 */
package unnamed

internal class SlotIds<T> : Collection<T> {
  private val backingSet = mutableSetOf<T>()

  override val size: Int
    get() = backingSet.size

  fun add(element: T): Boolean = backingSet.add(element)

  fun clear() {
    backingSet.clear()
  }

  override fun iterator(): Iterator<T> {
    return backingSet.iterator()
  }

  fun remove(element: T): Boolean = backingSet.remove(element)

  fun removeAll(slotIds: Collection<T>): Boolean = backingSet.removeAll(slotIds)

  fun retainAll(slotIds: Collection<T>): Boolean = backingSet.retainAll(slotIds)

  override fun contains(element: T): Boolean = backingSet.contains(element)

  override fun containsAll(elements: Collection<T>): Boolean = backingSet.containsAll(elements)

  override fun isEmpty(): Boolean = backingSet.isEmpty()
}
