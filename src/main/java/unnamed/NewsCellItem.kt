package unnamed

import com.telsanex.data.model.news.NewsItem

/** A news row of the news list, spanning [gridSpan] columns of the grid. */
data class NewsCellItem(val newsItem: NewsItem, val gridSpan: Int)
