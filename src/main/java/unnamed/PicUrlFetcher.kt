package unnamed

import coil.key.Keyer

object PicUrlFetcher : Keyer<Any> {

    /**
     * The picture's URL is the cache key, so items with the same URL share a cache entry.
     */
    override fun key(data: Any, options: coil.request.Options): String {
        val d: PicUrlProvider = data as PicUrlProvider
        val picUrl = d.picUrl
        return picUrl
    }
}
