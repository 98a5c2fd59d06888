package unnamed

import com.telsanex.bliss.data.model.ArticlePageInfo

/**
 * Maps an issue-data row of the catalog database to an IssueData; MapperAdapter refers to
 * [tocMapper] and does the same mapping.
 */
object TocMapper {

    @JvmStatic
    fun tocMapper(
        id: String,
        pages: List<ArticlePageInfo>?,
        sourceId: String?,
        isPreview: Boolean,
        updatedAt: String?,
        publicationTime: Long,
    ): Any? = MapperAdapter(2, null).invoke(id, pages, sourceId, isPreview, updatedAt, publicationTime)
}
