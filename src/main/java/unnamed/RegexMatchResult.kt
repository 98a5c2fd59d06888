/*
 * Adapts a Matcher's current match to Kotlin's MatchResult. Each later match is found with a fresh
 * matcher over the same input.
 */
package unnamed

import java.util.regex.Matcher
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchResult

internal class RegexMatchResult(val matcher: Matcher, private val input: CharSequence): MatchResult {
    private var cachedGroupValues: List<String>? = null
    override val groups: MatchGroupCollection = RegexGroupCollection(this)
    override val groupValues: List<String>
        get() {
            if (cachedGroupValues == null) {
                // Created once and cached, but it reads the matcher on every access.
                cachedGroupValues = object : AbstractList<String>() {
                    override val size: Int
                        get() = matcher.groupCount() + 1

                    // Groups that took no part in the match read as the empty string, not null.
                    override fun get(index: Int): String = matcher.group(index) ?: ""
                }
            }
            return cachedGroupValues!!
        }

    override val value: String
        get() = matcher.group()!!
    override val range: IntRange
        get() = matcher.start()..<matcher.end()
    override fun next(): RegexMatchResult? {
        // After an empty match the search moves one character ahead. An empty match with start and
        // end both 3 continues from 4 instead of matching the same spot again.
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        if (nextIndex > input.length)
            return null

        // A new matcher over the same input
        val nextMatch = matcher.pattern().matcher(input)
        return nextMatch.find(nextIndex).let {
            if (it)
                RegexMatchResult(nextMatch, input)
            else null
        }
    }
}
