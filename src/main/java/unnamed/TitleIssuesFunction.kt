/*
 * Builds a BrandData for a title by querying the repository's IssuesDb with the title id and the
 * stored issueId, collecting every matching row into a list.
 */
package unnamed

class TitleIssuesFunction(
    val issuesDao: MagazineRepository2,
    val issueId: Int,
) : (String, String?, String) -> BrandData {
    override fun invoke(
        titleId: String,
        titleName: String?,
        issueUuid: String,
    ): BrandData {
        // Assumes the repository's database is an IssuesDb; any other type throws
        // ClassCastException.
        val issueQueries = (issuesDao.database as IssuesDb).issueQueries
        return BrandData(
            titleId = titleId,
            titleName,
            issues = IssueSelectQuery(issueQueries, titleId, issueId.toLong(), CursorRowMapper2(ItemFactory.ZERO_KIND, issueQueries, 0), 2).executeAsList(),
        )
    }
}
