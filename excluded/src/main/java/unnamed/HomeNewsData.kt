package unnamed

import com.apollographql.apollo3.api.Operation.Data as DataHolder

data class HomeNewsData(
        val recentNews: ExclusiveNewsListQuery.Content, val mostPopularNews: MostPopularNews
) : DataHolder {
    /**
     * Prints under the name Data rather than the class name.
     */
    override fun toString(): String = "Data(recentNews=$recentNews, mostPopularNews=$mostPopularNews)"
}
