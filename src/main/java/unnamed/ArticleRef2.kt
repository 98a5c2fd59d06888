/*
 * An article identity whose id joins issue and article ids, for example issue "12" and article "7"
 * give "12-7".
 */
package unnamed

class ArticleRef2(
    private val articleId: String,
    private val issueId: String,
    override val title: String?,
    private val premium: Boolean
) : ArticleIdentity, Comparable<ArticleIdentity> {
    private val compositeId = "$issueId-$articleId"
    override val id: String = compositeId

    override fun isPremium(): Boolean = premium

    override fun getIssueId(): String = issueId

    override fun getArticleId(): String = articleId

    /**
     * The comparison is reversed: for ids "a" and "b", "a".compareTo("b") here is
     * "b".compareTo("a") > 0, so sorting puts "b" first, in descending id order.
     */
    override fun compareTo(other: ArticleIdentity): Int {
        return other.id.compareTo(compositeId)
    }
}
