package unnamed

import app.cash.sqldelight.ColumnAdapter
import com.telsanex.bliss.data.model.ArticlePageInfo

data class IssueData2(
    val id: String,
    val summary: List<ArticlePageInfo>?,
    val assets: String?,
    val loaded: Boolean,
    val urlAcpm: String?,
    val lastModified: Long
) {
    /**
     * The labels read urlACPM and last_modified, which differ from the property names.
     */
    override fun toString(): String =
        "IssueData(id=$id, summary=$summary, assets=$assets, loaded=$loaded, urlACPM=$urlAcpm, last_modified=$lastModified)"

    /** The column adapter of the summary column, which holds the page list as JSON. */
    class Adapter(val summaryAdapter: ColumnAdapter<Any, String>)
}
