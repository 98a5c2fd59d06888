package unnamed

/** The fields of an article's detail fragment; only id is always present. */
interface ContentDetails {
    val id: String
    val category: CategoryItem?
    val url: Url4?
    val title: String?
    val publishedAt: DateTime?
    val editedAt: DateTime?
    val format: ContentFormat?
    val qualifiers: List<Any>?
    val body: ArticleBodyFragment?
    val tags: List<Any>?
    val slideshows: List<Any>?
    val pictures: List<Any>?
    val videos: List<Any>?
}
