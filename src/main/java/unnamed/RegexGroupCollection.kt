/*
 * Exposes a regex match's groups as a collection: group 0 plus each capturing group of the
 * matcher, each built on access from its offsets.
 */
package unnamed

import kotlin.text.MatchGroup

internal class RegexGroupCollection(private val matchResult: RegexMatchResult) : AbstractCollection<MatchGroup?>(), MatchGroupCollection {
    override val size: Int
        get() = matchResult.matcher.groupCount() + 1

    fun groupAt(index: Int): MatchGroup? {
        val matcher = matchResult.matcher
        val range: IntRange = matcher.start(index) until matcher.end(index)
        // A negative start marks a group that did not take part, giving null; for example, (a)|(b)
        // matching "b" yields null at index 1.
        if (range.start >= 0) {
            val group: String = matchResult.matcher.group(index)

            return MatchGroup(group, range)
        } else {
            return null
        }
    }

    override fun get(index: Int): MatchGroup? = groupAt(index)

    override fun contains(element: MatchGroup?): Boolean {
        return super.contains(element)
    }

    override fun isEmpty(): Boolean {
        return false
    }

    override fun iterator(): Iterator<MatchGroup?> {
        return indices.asSequence().map { groupAt(it) }.iterator()
    }
}
