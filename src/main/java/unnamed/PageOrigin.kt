package unnamed

/** The screen a reader was opened from; its name goes into the read-tracking events. */
enum class PageOrigin {
    ISSUE,
    MAGAZINE,
    DEFAULT,
}
