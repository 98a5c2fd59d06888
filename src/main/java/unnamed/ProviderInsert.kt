package unnamed

/** Writes one video link of a news item into the Video table, replacing the row of the same key. */
class ProviderInsert(
    private val queries: ContentDatabase,
    private val caption: String?,
    private val title: String?,
    private val providerId: String,
    private val provider: String,
    private val newsId: String,
    private val hash: Int,
) : () -> Unit {
    override fun invoke() {
        queries.driver.execute(
            -549963424,
            "INSERT OR REPLACE INTO Video(newsId, providerId, provider, title, caption, hash) VALUES (?,?,?,?,?,?)",
            6,
        ) {
            bindString(0, newsId)
            bindString(1, providerId)
            bindString(2, provider)
            bindString(3, title)
            bindString(4, caption)
            bindLong(5, hash.toLong())
        }
    }
}
