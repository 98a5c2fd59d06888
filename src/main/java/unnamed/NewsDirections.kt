package unnamed

/** The navigation actions that leave the news list. */
object NewsDirections {
    /** Opens the news list of the tag named [title]. */
    fun actionToTag(title: String, slug: String) = GoToNewsOfTagListAction(title, slug)
}
