package unnamed

/** An article a news screen can hand out for sharing. */
interface ShareableArticle
