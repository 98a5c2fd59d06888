package unnamed

/** A reader article page as ArticlePageLoader posts it: the article's stored HTML, null while none is stored. */
class ArticlePage(val html: String?)
