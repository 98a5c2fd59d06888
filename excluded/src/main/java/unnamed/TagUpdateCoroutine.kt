package unnamed

import com.telsanex.data.model.news.Tag

class TagUpdateCoroutine(
    val repository: FeedRepository,
    val tag: Tag,
    val list: List<*>,
    val query: String,
) {

    /**
     * The database is cast to FeedDatabaseImpl; another implementation throws ClassCastException
     * here.
     */
    suspend fun invoke() {
        val dataSource = repository.dataSource

        // Runs the tag update against the feed database
        DispatcherUtils.execute(
            (dataSource.database as FeedDatabaseImpl).db,
            TagUpdateBlock(
                this.query,
                dataSource,
                tag,
                this.list,
                6
            )
        )
    }
}
