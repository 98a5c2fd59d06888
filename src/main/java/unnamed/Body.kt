/*
 * Data class that exposes a nullable reading time through HasReadingTime.
 */
package unnamed

data class Body(
    override val readingTime: Double?,
) :
    HasReadingTime
