package unnamed

/** A sequence that can fold a further drop into itself instead of wrapping. */
interface Droppable<T> {
    fun drop(n: Int): Sequence<T>
}
