package unnamed

/** A news screen that can share the article it shows; null while none has loaded. */
interface NewsItemShare : NewsDetailSource {
    fun getShareableArticle(): ShareableArticle?

    /** The host's share item asks a NewsDetailSource: the article is the one shared. */
    override fun getCurrentNewsItem(): NewsEntry? = getShareableArticle()
}
