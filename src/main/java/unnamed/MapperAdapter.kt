/*
 * Adapts six-argument mapper calls. ClassIds 0 and 1 build a Brand from strings and a flag; any
 * other classId builds IssueData2 from an id, a page list and metadata. The superclass records
 * which mapper reference it stands for, tocMapper for classId 2 and brandMapper otherwise,
 * together with the given receiver.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

import com.telsanex.bliss.data.model.ArticlePageInfo
import kotlin.jvm.functions.Function6

class MapperAdapter(val classId: Int, receiver: Any?) :
    FunctionReferenceImpl(
        6,
        receiver,
        if (classId == 2) TocMapper::class.java else BrandMapper::class.java,
        if (classId == 2) "tocMapper" else "brandMapper",
        if (classId == 2) "tocMapper(Ljava/lang/String;Ljava/util/List;Ljava/lang/String;ZLjava/lang/String;J)Lcom/telsanex/bliss/data/db/IssueData;"
        else "brandMapper(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Z)Lcom/telsanex/data/model/magazine/Brand;",
        0
    ),
    Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?
    ): Any? = when (this.classId) {
        0 -> {
            // Casting null to the non-null String throws here, while the four middle arguments may
            // be null.
            val id: String = p1 as String
            val name = p2 as String?
            val description = p3 as String?
            val logoUrl = p4 as String?
            val siteUrl = p5 as String?
            val active: Boolean = p6 as Boolean
            // The sixth constructor argument keeps its default value.
            Brand(id, name, description, logoUrl, siteUrl, bookmarked = active)
        }

        1 -> {
            val id: String = p1 as String
            val name = p2 as String?
            val description = p3 as String?
            val logoUrl = p4 as String?
            val siteUrl = p5 as String?
            val active: Boolean = p6 as Boolean
            // The sixth constructor argument keeps its default value.
            Brand(id, name, description, logoUrl, siteUrl, bookmarked = active)
        }

        else -> {
            val id: String = p1 as String
            // This cast is unchecked, so list element types are not verified until they are used.
            val pages: List<ArticlePageInfo>? = p2 as List<ArticlePageInfo>?
            val sourceId = p3 as String?
            val isPreview: Boolean = p4 as Boolean
            val updatedAt = p5 as String?
            val publicationTime: Long = (p6 as Number).toLong()
            // Each page is copied with a new articles list inside a new outer list. A null page
            // list stays null.
            IssueData2(id, pages?.map { it.copy(articles = it.articles.toList()) }
                ?.toList(), sourceId, isPreview, updatedAt, publicationTime)
        }
    }
}
