package unnamed

/** The fields shared by the article item types of the GraphQL article selections. */
interface ArticleSupertype {
    val id: String
    val title: String?
    val publishedAt: DateTime?
    val slideshow: MediaData?
    val info: TotalHolder?
}
