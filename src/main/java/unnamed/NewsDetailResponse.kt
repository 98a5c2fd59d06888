package unnamed

/** The news detail that NewsDetailViewModel hands its screen: the news with its tags and videos, null while none is loaded. */
data class NewsDetailResponse(val detail: NewsDetail?)
