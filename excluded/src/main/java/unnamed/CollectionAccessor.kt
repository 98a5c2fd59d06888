/*
 * Serves iteration and size for Collection targets; any other target fails the cast.
 */
package unnamed

abstract class CollectionAccessor(serializer: ElementSerializer) :
    BaseAccessor(serializer) {

    final override fun iteratorOf(target: Any?): Iterator<*> = (target as Collection<*>).iterator()

    final override fun sizeOf(target: Any?): Int = (target as Collection<*>).size
}
