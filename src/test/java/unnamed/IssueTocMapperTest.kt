package unnamed

import com.telsanex.bliss.data.model.ArticlePage
import com.telsanex.bliss.data.model.ArticlePageInfo
import org.junit.Assert.assertEquals
import org.junit.Test

/** The issue repository maps each issueData row (the issue's table of contents) through MapperAdapter(2). */
class IssueTocMapperTest {

    private fun map(vararg columns: Any?) =
        MapperAdapter(2, null).invoke(columns[0], columns[1], columns[2], columns[3], columns[4], columns[5]) as IssueData2

    @Test
    fun anIssueDataRowBecomesTheIssueTableOfContents() {
        val articles = mutableListOf(ArticlePage("r1", "a1", "https://img.test/1.jpg"))
        val page = ArticlePageInfo("Edito", 120, 700, "Une", null, listOf(3, 4), articles)

        val issue = map("i1", listOf(page), "assets.zip", true, "https://acpm.test/i1", 1_700_000_000_000L)

        assertEquals(IssueData2("i1", listOf(page), "assets.zip", true, "https://acpm.test/i1", 1_700_000_000_000L), issue)

        // The mapped pages own their article lists: later changes to the row's lists do not leak in.
        articles.add(ArticlePage("r2", "a2", null))
        assertEquals(listOf("a1"), issue.summary!!.single().articles.map { it.articleId })
    }

    @Test
    fun aRowWithoutSummaryOrOptionalColumnsKeepsThemEmpty() {
        val issue = map("i2", null, null, false, null, 0)

        assertEquals(IssueData2("i2", null, null, false, null, 0L), issue)
    }
}
