package unnamed

/** An article a news screen can hand out for sharing: the news entry it shows (NewsContent on the detail). */
typealias ShareableArticle = NewsEntry
