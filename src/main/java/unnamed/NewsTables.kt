package unnamed

/** The tables that the category and news statements of the feed database change, for notifyQueries. */
object NewsTables {
    @JvmField
    val afterCategoryUpsert: ((String) -> Unit) -> Unit = { emit -> emit("Category") }

    @JvmField
    val afterCategoryDelete: ((String) -> Unit) -> Unit = { emit -> emit("Category") }

    @JvmField
    val afterNewsUpsert: ((String) -> Unit) -> Unit = { emit -> emit("News") }
}
