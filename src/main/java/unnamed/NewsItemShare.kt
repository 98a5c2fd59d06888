package unnamed

/** A news screen that can share the article it shows; null while none has loaded. */
interface NewsItemShare {
    fun getShareableArticle(): ShareableArticle?
}
