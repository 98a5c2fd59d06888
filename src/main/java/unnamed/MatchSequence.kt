/*
 * Sequence whose iterator is a new MatchIterator built over this object's input, start index,
 * limit and match function.
 */
package unnamed

class MatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: Function2<CharSequence, Int, Any?>,
) : Sequence<Any?> {

    override fun iterator(): Iterator<Any?> {
        return MatchIterator(this)
    }
}
