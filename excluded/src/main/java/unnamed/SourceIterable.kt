/*
 * Adapts an array, an iterator factory or a sequence to Iterable, choosing by kind each time
 * iterator() is called; the secondary constructor sets kind to 1.
 */
package unnamed

class SourceIterable(
    public val kind: Int,
    public val source: Any?
) : Iterable<Any?> {
    public constructor(iteratorFactory: () -> Iterator<Any?>) : this(1, iteratorFactory)

    // kind 0: source is an array, 1: source is an iterator factory, otherwise a sequence
    public override fun iterator(): Iterator<Any?> {
        val kind = this.kind
        val result: Iterator<Any?>
        if (kind == 0) {
            // A source whose runtime type doesn't match kind makes this cast throw.
            val array = this.source as Array<Any?>
            result = array.iterator()
        } else if (kind == 1) {
            // The factory runs on every iterator() call, so the source can be walked more than
            // once.
            val iteratorFactory = this.source as () -> Iterator<Any?>
            result = kw3(iteratorFactory.invoke())
        } else {
            // Any kind other than 0 or 1 lands here.
            val sequence = this.source as Sequence<Any?>
            result = sequence.iterator()
        }
        return result
    }
}
