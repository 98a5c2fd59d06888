package unnamed

/** An article body that may carry a reading time. */
interface HasReadingTime {
    val readingTime: Double?
}
