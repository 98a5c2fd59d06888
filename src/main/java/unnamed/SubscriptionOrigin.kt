package unnamed

/** Where the subscription screen was opened from; its name is the placement id the screen reads. */
enum class SubscriptionOrigin {
    MAGAZINE,
    HOME_HEADER,
    ARTICLE_NAV_BAR,
}
