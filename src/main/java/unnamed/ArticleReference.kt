package unnamed

/** An article by its id, and the magazine it belongs to when it comes from one. */
data class ArticleReference(val magazineId: String? = null, val articleId: String)
