package unnamed

internal class IterableIteratorSupplier<T>(@JvmField val iterable: Iterable<T>) :
    LambdaBase(0), Function0<Iterator<T>> {
    override fun invoke(): Iterator<T> {
        return iterable.iterator()
    }
}
