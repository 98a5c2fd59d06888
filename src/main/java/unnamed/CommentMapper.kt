package unnamed

/**
 * Sends the analytics of the news screens.
 */
interface CommentMapper {
    fun track(action: ReaderAction)

    /**
     * Records an event as category, action and label, with an optional value.
     */
    fun record(category: String, action: String, label: String, value: String?)
}
