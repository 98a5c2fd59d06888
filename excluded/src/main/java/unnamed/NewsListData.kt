package unnamed

/**
 * Response data holding the news list.
 */
data class Data(val newsList: NewsList) : DataHolder
