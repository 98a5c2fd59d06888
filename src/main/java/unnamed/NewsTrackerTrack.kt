package unnamed

/**
 * Tracks a click on a news screen as an event: the screen is the category and the page title
 * (empty when missing) the label.
 */
fun NewsTracker.track(screenName: String, action: String, pageTitle: String?, pageUrl: String?) =
    trackEvent(screenName, action, pageTitle.orEmpty(), pageUrl)
