package unnamed

object PicUrlFetcher : CacheKeyProvider {

    /**
     * The picture's URL is the cache key, so items with the same URL share a cache entry.
     */
    override fun cacheKey(data: Any, options: ImageOptions): String {
        val d: PicUrlProvider = data as PictureItem
        val picUrl = d.picUrl
        return picUrl
    }
}
