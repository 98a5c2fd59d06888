package unnamed

import com.telsanex.data.model.news.NewsItem
import java.time.Instant
import java.time.ZoneOffset

/** Turns an article of a news list page (an edge's item and its cursor) into the news that the feed database stores. */
object NewsEntityMapper {
    fun toEntity(item: Item, cursor: String?): NewsItem {
        // Only the first picture, slideshow and tag are kept, as the news detail's save keeps them.
        val picture = item.pictures?.firstOrNull() as Picture2?
        val tag = item.tags?.firstOrNull() as Tag?
        return NewsItem(
            id = 0L,
            apiId = item.id,
            publicId = item.url?.publicId,
            cursor = cursor,
            title = item.title,
            category = item.category?.id,
            // A missing publication date is stored as now, in UTC.
            publicationDate = (item.publishedAt?.instant ?: Instant.now()).atOffset(ZoneOffset.UTC),
            picUrl = picture?.url,
            picUrlTemplate = picture?.urlTemplate,
            header = null,
            readingTime = item.body?.readingTime?.toInt(),
            videoCount = (item.videos?.size ?: 0).toLong(),
            slideshowUrl = (item.slideshows?.firstOrNull() as MediaData?)?.url,
            webUrl = item.url?.path,
            saved = false,
            userSaved = null,
            tagName = tag?.title,
            tagSlug = tag?.slug,
            isPremium = item.qualifiers?.any { (it as Qualifier2).slug == "article-payant" } ?: false,
        )
    }
}
