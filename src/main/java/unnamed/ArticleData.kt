/*
 * ArticleData holds one article as an immutable value whose equality and hash cover all twelve
 * constructor fields in declaration order. Through the ArticleEntry getters it exposes the
 * bookmark flag, ids, title and a combined id built from the issue and article ids.
 */
package unnamed

import java.time.LocalDate

class ArticleData(
    @JvmField val articleId: String,
    @JvmField val issueId: String,
    @JvmField val publicationDate: LocalDate?,
    @JvmField val pictureUrl: String?,
    @JvmField val title: String?,
    @JvmField val wordCount: Int,
    @JvmField val bookmarked: Boolean,
    @JvmField val likeCount: Int,
    @JvmField val readingCount: Int,
    @JvmField val readProgress: Float,
    @JvmField val magTitle: Title?,
    @JvmField val urlACPM: String?
) : ArticleEntry {

    override fun isBookmarked(): Boolean {
        return bookmarked
    }

    override fun getIssueId(): String? {
        return this.issueId
    }

    override fun getArticleId(): String? {
        return this.articleId
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
     * floatToIntBits in hashCode. That keeps equal objects hashing equally.
     */
    public override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is ArticleData) {
            return false
        }
        if (this.articleId != o.articleId) {
            return false
        }
        if (this.issueId != o.issueId) {
            return false
        }
        if (this.publicationDate != o.publicationDate) {
            return false
        }
        if (this.pictureUrl != o.pictureUrl) {
            return false
        }
        if (this.title != o.title) {
            return false
        }
        if (this.wordCount != o.wordCount) {
            return false
        }
        if (this.bookmarked != o.bookmarked) {
            return false
        }
        if (this.likeCount != o.likeCount) {
            return false
        }
        if (this.readingCount != o.readingCount) {
            return false
        }
        if (java.lang.Float.compare(this.readProgress, o.readProgress) != 0) {
            return false
        }
        if (this.magTitle != o.magTitle) {
            return false
        }
        if (this.urlACPM != o.urlACPM) {
            return false
        }
        return true
    }

    /**
     * Issue "i1" and article "a7" give "i1-a7".
     */
    override fun getId(): String? {
        val str = this.issueId
        return "$str-" + this.articleId
    }

    override fun getTitle(): String? {
        return this.title
    }

    /**
     * Each field is folded into a 31-multiplier chain in the same order equals checks. Null
     * references add 0, and booleans add 1231 or 1237, as Boolean.hashCode does.
     */
    public override fun hashCode(): Int {
        var hashCode = this.articleId.hashCode() * 31
        val str = this.issueId
        val localDate = this.publicationDate
        val str2 = this.pictureUrl
        val str3 = this.title
        val i = this.wordCount
        val z = this.bookmarked
        val i2 = this.likeCount
        val i3 = this.readingCount
        val f = this.readProgress
        return ((((((((((((((((((((hashCode + str.hashCode()) * 31) + (localDate?.hashCode() ?: 0)) * 31) + (str2?.hashCode() ?: 0)) * 31) + (str3?.hashCode() ?: 0)) * 31) + i) * 31) + (if (z) 1231 else 1237)) * 31) + i2) * 31) + i3) * 31) + java.lang.Float.floatToIntBits(f)) * 31) + (this.magTitle?.hashCode() ?: 0)) * 31) + (this.urlACPM?.hashCode() ?: 0)
    }

    /**
     * The output is labelled "Article(" and lists every field, nulls printed as "null".
     */
    override fun toString(): String {
        val str = this.articleId
        val str2 = this.issueId
        return "Article(articleId=" + str + ", issueId=" + str2 + ", publicationDate=" + this.publicationDate + ", pictureUrl=" + this.pictureUrl + ", title=" + this.title + ", wordCount=" + this.wordCount + ", bookmarked=" + this.bookmarked + ", likeCount=" + this.likeCount + ", readingCount=" + this.readingCount + ", readProgress=" + this.readProgress + ", magTitle=" + this.magTitle + ", urlACPM=" + this.urlACPM + ")"
    }
}
