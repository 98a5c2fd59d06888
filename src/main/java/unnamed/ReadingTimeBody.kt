/*
 * Carries an optional reading time and prints itself as Body.
 */
package unnamed

data class ReadingTimeBody(
    override val readingTime: Double?,
) : HasReadingTime {
    override fun toString(): String = "Body(readingTime=$readingTime)"
}
