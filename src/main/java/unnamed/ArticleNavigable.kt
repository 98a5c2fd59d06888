package unnamed

/** The reader's article screen as the reading mode switch sees it. */
interface ArticleNavigable {
    /** False while the reader shows its page mode: the article is then not drawn again until article mode comes back. */
    var shouldReload: Boolean

    /** Article mode is shown again. */
    fun onReadingModeChanged()
}
