package unnamed

/**
 * EMPTY serves as the shared instance carrying no article.
 */
class ArticleRef : AdSdkHelpers {

  // The article id is only required to be non-null; nothing is stored.
  constructor(articleId: String, gipsyItemType: Int) : super()

  constructor() : super()

  companion object {

    @JvmField
    val EMPTY = ArticleRef()
  }
}
