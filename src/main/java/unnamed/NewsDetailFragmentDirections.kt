package unnamed

/** The navigation actions that leave the single news detail. */
object NewsDetailFragmentDirections {
    /** Opens the news list of the tag named [title]. */
    fun actionToTagNews(title: String, slug: String) = GoToNewsOfTagListAction(title, slug)
}
