/*
 * Builds an ArticleIssue from four positional arguments; the first is the issue id and the second
 * becomes the article's own id.
 */
package unnamed

public object ArticleIssueFactory :
  Function4<String, String, String?, Boolean, ArticleIssue> {
  override fun invoke(
    id_issue: String,
    id_article: String,
    ticket: String?,
    isBookmarked: Boolean
  ): ArticleIssue {
    return ArticleIssue(
      id = id_article,
      issueId = id_issue,
      ticket = ticket,
      isBookmarked = isBookmarked
    )
  }
}
