/*
 * An article's id, optional title and premium flag, with its issue and article ids.
 */
package unnamed

interface ArticleIdentity {
    val id: String
    val title: String?

    fun isPremium(): Boolean

    fun getIssueId(): String

    fun getArticleId(): String
}
