/*
 * Pairs recent news content with most popular news as one Apollo Operation.Data result.
 */
package unnamed

import com.apollographql.apollo3.api.Operation

data class HomeNewsData(
        val recentNews: ExclusiveNewsListQuery.Content, val mostPopularNews: MostPopularNews
) : Operation.Data {
    override fun toString(): String = "Data(recentNews=$recentNews, mostPopularNews=$mostPopularNews)"
}
