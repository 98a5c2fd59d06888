package unnamed

/**
 * The article of the news detail query: the news item fields, then its lead, authors and source.
 * Only __typename and id are always present.
 */
data class VideoArticle(
    val __typename: String,
    val id: String,
    val category: ItemData?,
    val url: UrlData?,
    val title: String?,
    val publishedAt: DateTime?,
    val editedAt: DateTime?,
    val format: ContentFormat?,
    val qualifiers: List<Qualifier2>?,
    val body: ArticleBody?,
    val tags: List<Tag>?,
    val slideshows: List<MediaData>?,
    val pictures: List<Picture2>?,
    val videos: List<Video>?,
    val lead: Lead?,
    val authors: List<Author>?,
    val source: VideoArticleSource?,
)
