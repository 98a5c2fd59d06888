package unnamed

/** The news list of a response: one edge per article, each edge holding its cursor and item. */
data class NewsList(val items: List<Edge?>)
