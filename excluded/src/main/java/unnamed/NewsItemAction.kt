package unnamed

/** Opening a news item from a list is the list-to-detail navigation action. */
typealias NewsItemAction = ActionListGoToNewsDetail
