/*
 * Wraps the newsDetail result of an Apollo query as that query's Data type.
 */
package unnamed

import com.apollographql.apollo3.api.Query

data class NewsDetailData(
    val newsDetail: VideoArticle,
) : Query.Data {

    override fun toString(): String = "Data(newsDetail=$newsDetail)"
}
