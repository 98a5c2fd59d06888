/*
 * Apollo query result wrapping newsList; toString labels it Data instead of the class name.
 */
package unnamed

import com.apollographql.apollo3.api.Query

data class NewsListData(val newsList: NewsList) : Query.Data {
    override fun toString(): String = "Data(newsList=$newsList)"
}
