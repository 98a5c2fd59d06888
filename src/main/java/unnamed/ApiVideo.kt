package unnamed

/** A video of a news as the feed API describes it; FeedDatabase.insertVideo stores it. */
class ApiVideo(
    @JvmField val apiId: String,
    @JvmField val id: String,
    @JvmField val videoId: String?,
    @JvmField val legend: String?,
    @JvmField val title: String?,
    @JvmField val dailymotionId: String?,
    @JvmField val publicationDate: String?,
    @JvmField val modificationDate: String?,
    @JvmField val category: String?,
    @JvmField val creationDate: String?,
    @JvmField val durationInSec: Int?,
    @JvmField val credit: String?,
    @JvmField val thumbnail: String?,
    @JvmField val canBePublished: Boolean?,
    @JvmField val teamId: String?,
)
