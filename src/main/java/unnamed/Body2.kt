/*
 * Data holder for an optional reading time; toString prints it as Body(...).
 */
package unnamed

import unnamed.ArticleBodyFragment as BodyHolder

data class Body2(
    override val readingTime: Double?,
) : BodyHolder {
    override fun toString(): String = "Body(readingTime=$readingTime)"
}
