package unnamed

import com.telsanex.data.model.news.Category
import java.time.Instant
import java.time.ZoneOffset

class ArticleMapper(
    private val repository: FeedRepository,
    private val category: Category,
    private val refresh: Boolean,
    private val items: List<ArticleNode>
) {
    suspend fun map() {
        // Always saved as page 1, so refresh decides if older rows are replaced.
        repository.articleStore.saveArticles(
            category,
            refresh,
            page = 1,
            articles = items.map { item ->
                val article = item as ArticleNodeData
                // Only the first image and the first video are kept; extra ones are dropped.
                val image = article.images?.firstOrNull() as ArticleImage?
                val video = article.videos?.firstOrNull() as ArticleVideo?
                ArticleEntity(
                    id = article.id,
                    slug = article.link?.slug,
                    teaser = null,
                    title = article.title,
                    categoryId = article.category?.id,
                    readingTime = article.readingTime?.value?.toInt() ?: 0,
                    slideshowUrl = (article.slideshows?.firstOrNull() as ArticleSlideshow?)?.url,
                    url = article.link?.url,
                    publishDate = article.publishDate?.instant?.atOffset(ZoneOffset.UTC) ?: Instant.now().atOffset(ZoneOffset.UTC),
                    modifiedDate = article.modifiedDate?.instant?.atOffset(ZoneOffset.UTC) ?: Instant.now().atOffset(ZoneOffset.UTC),
                    url1x1 = image?.url,
                    urlTemplate1x1 = image?.urlTemplate,
                    urlVideo = video?.videoUrl,
                    videoPublicId = video?.publicId,
                    tag = article.tags ?: emptyList(),
                    videos = article.videos ?: emptyList(),
                    summary = article.summary,
                    subscriberOnly = article.labels?.any { q -> q.slug == "article-payant" } ?: false
                )
            },
            keywords = null,
        )
    }

}
