/*
 * Inside a transaction on the data source's database, runs a NewsDetailLambda built from the
 * query, data source, tag, list and the value 6, passing it the transaction scope.
 */
package unnamed

import com.telsanex.data.model.news.Tag

class TagUpdateCoroutine(
    val repository: FeedRepository,
    val tag: Tag,
    val list: List<*>,
    val query: String?,
) {

    suspend fun invoke() {
        val dataSource = repository.dataSource

        // Runs the tag update against the feed database
        dataSource.database.transaction {
            NewsDetailLambda(
                this@TagUpdateCoroutine.query,
                dataSource,
                tag,
                this@TagUpdateCoroutine.list,
                6
            )(this)
        }
    }
}
