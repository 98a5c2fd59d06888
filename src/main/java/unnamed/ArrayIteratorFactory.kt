/*
 * Returns a new iterator over the wrapped array each time it is invoked.
 */
package unnamed

internal class ArrayIteratorFactory(@JvmField val items: Array<Any?>) : kotlin.jvm.internal.Lambda<Iterator<Any?>>(0), Function0<Iterator<Any?>> {
  override fun invoke(): Iterator<Any?> {
    return this.items.iterator()
  }
}
