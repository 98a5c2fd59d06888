/*
 * Converts article bookmark data to and from the generic page entity. The entity gets a local path
 * built from the brand and article ids, under the "bookmark:article" type.
 */
package unnamed

internal class ArticleBookmarkHandler : PageConverter {
    override fun isRemote(): Boolean {
        return false
    }

    override fun bookmarkType(): String {
        return "bookmark:article"
    }

    override fun toBookmark(data: Any): PageEntity {
        val article = data as ArticleBookmarkData
        return PageEntity(
            article.id,
            "/article/${article.brandId()}/${article.articleId()}",
            article.title,
            article.imageUrl(),
            null
        )
    }

    override fun fromBookmark(pageEntity: PageEntity): Any {
        val list = pageEntity.id.split("-")
        // An id "a-b" gives list[0]="a" and list[1]="b", which are passed in the order ("b", "a").
        // An id without a hyphen throws IndexOutOfBoundsException.
        return ArticleBookmark(list[1], list[0], pageEntity.title, pageEntity.imageUrl)
    }
}
