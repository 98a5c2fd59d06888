/*
 * Turns a list of raw article maps into NewsItem rows and hands them to the repository's data
 * source for one category. Each item is read through ArticleNodeData. Only the first image, video,
 * tag and slideshow are used, while videoCount counts every video.
 */
package unnamed

import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import java.time.Instant
import java.time.ZoneOffset
import unnamed.ArticleNodeData.Image as ArticleImage
import unnamed.ArticleNodeData.Slideshow as ArticleSlideshow
import unnamed.ArticleNodeData.Video as ArticleVideo

class ArticleMapper(
    private val repository: FeedRepository,
    private val category: Category,
    private val refresh: Boolean,
    private val items: List<Any?>
) {
    /**
     * Every item must be a Map, or the cast throws ClassCastException before updateArticles is
     * called, so nothing from this list is saved.
     */
    suspend fun map() {
        // Always saved as section 1 (the edito block), so refresh decides if older rows are replaced.
        repository.dataSource.updateArticles(
            category,
            refresh,
            1,
            ArrayList(items.map { item ->
                val article = ArticleNodeData(item as Map<*, *>)
                // firstOrNull gives null for both a null and an empty list, so the image fields
                // then stay null.
                val image = article.images?.firstOrNull() as ArticleImage?
                val video = article.videos?.firstOrNull() as ArticleVideo?
                val tag = article.tags?.firstOrNull()
                // Missing values fall back as follows: reading time 0, publication date the
                // current instant in UTC, video count 0 and premium false. An article is premium
                // only when one of its labels has the slug article-payant.
                NewsItem(
                    id = 0L,
                    apiId = article.id,
                    publicId = article.link?.slug,
                    cursor = null,
                    title = article.title,
                    category = article.category?.id,
                    readingTime = article.readingTime?.value?.toInt() ?: 0,
                    slideshowUrl = (article.slideshows?.firstOrNull() as ArticleSlideshow?)?.url,
                    webUrl = article.link?.url,
                    publicationDate = article.publishDate?.instant?.atOffset(ZoneOffset.UTC) ?: Instant.now().atOffset(ZoneOffset.UTC),
                    picUrl = image?.url,
                    picUrlTemplate = image?.urlTemplate,
                    videoCount = (article.videos ?: emptyList()).size.toLong(),
                    tagName = tag?.title,
                    tagSlug = tag?.slug,
                    header = article.summary,
                    saved = false,
                    userSaved = null,
                    isPremium = article.labels?.any { q -> q.slug == "article-payant" } ?: false
                )
            }),
            null,
        )
    }

}
