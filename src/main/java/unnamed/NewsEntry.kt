package unnamed

import com.telsanex.common.core.images.PrismaResizer

/** A news item as lists, detail pages and bookmarks see it, whether from the feed or the detail. */
interface NewsEntry {
    val apiId: String
    val title: String?
    val category: String?
    val picUrl: String?
    val picUrlTemplate: String?
    val readingTime: Int?
    val webUrl: String?
    val saved: Boolean
    val userSaved: Boolean?
    val tagName: String?
    val resizer: PrismaResizer?
}
