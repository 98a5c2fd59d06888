package unnamed

import com.telsanex.common.core.images.PrismaResizer
import java.time.OffsetDateTime

/**
 * Holds one news article and exposes it through NewsEntry; publicationDate and isPremium are
 * required, while most other fields may be null.
 */
data class NewsContent(
    val id: Long,
    override val apiId: String,
    val publicId: String?,
    override val title: String?,
    override val category: String?,
    val header: String?,
    override val webUrl: String?,
    override val saved: Boolean,
    override val userSaved: Boolean?,
    val body: String?,
    val bodyJs: String?,
    override val readingTime: Int?,
    val publicationDate: OffsetDateTime,
    val authors: List<String>?,
    override val picUrl: String?,
    override val picUrlTemplate: String?,
    val credit: String?,
    val slideshowUrl: String?,
    override val tagName: String?,
    val tagSlug: String?,
    val isPremium: Boolean
) : NewsEntry {
    /**
     * Built once per instance from picUrlTemplate, and null when no template exists; as a body
     * property it is left out of equals, hashCode and toString, and copy rebuilds it from the new
     * template.
     */
    override val resizer: PrismaResizer? = picUrlTemplate?.let(::PrismaResizer)
}
